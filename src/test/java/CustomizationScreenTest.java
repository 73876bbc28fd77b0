/*
 * Drives the customization screen through ScreenDriver helpers. The tests check tab order, search
 * and sort, selection and what closing sends, the gift and sale modes, and the tutorial and its
 * stored stage. Most tests open at tutorial stage 99 so no guide covers the screen.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CustomizationScreenTest extends ScreenDriver {
    @Test
    void opensWithCategoriesByOrderAndThePetsPage() throws IOException {
        TestGame.start();
        Map<String, PetDefinition> defs = PetRegistry.instance.getDefinitions();
        // Re-inserting emotions checks that the tab order asserted below, with emotions first,
        // does not depend on the map's insertion order.
        defs.put("emotions", defs.remove("emotions"));
        // Stage 99 lies past the last of the 13 guide steps, so no tutorial starts.
        HeadRenderer.instance.setTutorialStage(99);
        reopen();
        List<String> icons = texts().stream().filter(t -> t.startsWith("p13n.category.")).toList();
        assertEquals(List.of(icon("emotions"), icon("pets"), icon("hats"), icon("bundles"), icon("traits")), icons);
        assertEquals("pets", s.getCurrentCategory().getId());
        assertEquals(List.of(id(10), id(11), id(12)), items());
        click(icon("hats"));
        assertEquals(List.of(id(20), id(21)), items());

        System.setProperty("p13n.dev", "true");
        try {
            reopen();
            assertTrue(texts().contains(icon("debug")));
        } finally {
            System.clearProperty("p13n.dev");
        }
    }

    @Test
    void searchesTermsAcrossCategoriesInTheChosenOrder() throws IOException {
        open(99);
        click("p13n.gui.sort.price_desc");
        // Price descending: entry 11 costs the most and entry 10 the least.
        assertEquals(List.of(id(11), id(12), id(10)), items());
        click("p13n.gui.search");
        type("b");
        // One letter matches entries 11 and 10; completing the word "breathes" leaves only 11.
        assertEquals(List.of(id(11), id(10)), items());
        type("reathes");
        assertEquals(List.of(id(11)), items());
        // Eight backspaces (key code 14) erase "breathes" and bring back the full list.
        for (int i = 0; i < 8; i++) s.keyTyped('\b', 14);
        assertEquals(List.of(id(11), id(12), id(10)), items());
        type("red");
        // Search spans categories: "red" also finds hat 21, and adding " c" keeps only the entry
        // matching both terms.
        assertEquals(List.of(id(11), id(21)), items());
        type(" c");
        assertEquals(List.of(id(21)), items());
        for (int i = 0; i < 5; i++) s.keyTyped('\b', 14);
        type("sp");
        assertEquals(List.of(id(12)), items());
        click("p13n.gui.sort.name");
        assertEquals(List.of(id(12)), items());
        click("sp");
        for (int i = 0; i < 2; i++) s.keyTyped('\b', 14);
        PetRegistry.getPets().get(id(11)).locked = true;
        click("p13n.gui.sort.rank");
        // Rank sort puts the locked pet 11 before the others.
        assertEquals(List.of(id(11), id(10), id(12)), items());
    }

    @Test
    void selectsByClickThePreviewWearsItAndCloseSendsIt() throws IOException {
        open(99);
        click(name(10));
        click(icon("hats"));
        click(name(21));
        assertEquals(Set.of(id(10), id(21)), s.getSelectedIds());
        // The preview player wears the screen's selection, not what the server last sent.
        List<String> worn = new ArrayList<>();
        // Each pet renders through a stub that records its name, which shows which pets the
        // preview player draws.
        for (PetData pet : PetRegistry.getPets().values()) pet.lazyValues = new LazyValues(() -> new PetSource() {
            public void render(float partialTicks, RenderPass pass) {
                worn.add(pet.name);
            }
        });
        draw(0, 0);
        assertTrue(worn.contains("cat"), worn.toString());
        s.deselectPet(id(21));
        assertEquals(Set.of(id(10)), s.getSelectedIds());
        GameClient.getSession().setScreen(null);
        List<Object> sent = GameServer.instance.received;
        // Closing the screen sends the selection, and the last packet already lacks the deselected
        // hat.
        assertEquals(Set.of(id(10)), ((HeadRenderer.SelectionPacket) sent.get(sent.size() - 1)).selected);

        reopen();
        assertEquals(Set.of(id(10)), s.getSelectedIds());
        click("p13n.gui.remove_everything");
        assertTrue(s.getSelectedIds().isEmpty());
    }

    @Test
    void giftOverlaySaleTabAndBadge() throws IOException {
        open(99);
        assertTrue(badge());
        click("p13n.gui.gifts");
        assertEquals(List.of(id(21)), items());
        // Indices into the toggle sprite widgets in element order; the assertions after each click
        // show which mode that click reaches.
        List<Component> buttons = s.elements.stream().filter(c -> c instanceof ToggleSpriteWidget).toList();
        click(buttons.get(1));
        click("p13n.gui.gift.recipient");
        type("Bob");
        // Enter (key code 28) commits the typed recipient.
        s.keyTyped('\r', 28);
        assertEquals("Bob", ((GiftPetModel) s.getModel()).getRecipient());
        assertFalse(badge());
        click(buttons.get(0));
        assertTrue(s.getModel() instanceof GiftPetModel);
        click(buttons.get(1));
        assertTrue(badge());

        click(buttons.get(0));
        assertTrue(s.getModel() instanceof SaleMenu);
        click("p13n.gui.sale");
        assertTrue(s.getPage() instanceof PremiumState);
        assertEquals(List.of(id(11)), items());
        assertFalse(badge());
        // Presses the buy button by its label, whose number is the price the packet must carry.
        click("\ue03b 450");
        List<Object> sent = GameServer.instance.received;
        assertEquals(450, ((BuyableContent.BuyPacket) sent.get(sent.size() - 1)).price);
        click(buttons.get(0));
        assertFalse(s.getModel() instanceof SaleMenu);
    }

    @Test
    void firstTimePlayerGetsTheTutorialAndItsStageIsStored() throws IOException {
        TestGame.start();
        PetRegistry.getPets().get(id(20)).attributes = Map.of(OptionType.OFFSET_Y, Map.of());
        HeadRenderer.instance.setTutorialStage(0);
        reopen();
        // A first-time player gets the tutorial session, which opens on the hats page at step 1 of
        // 13.
        assertTrue(s.getModel() instanceof TutorialPetModel);
        assertEquals("hats", s.getCurrentCategory().getId());
        assertTrue(texts().contains("1/13"));
        // A click anywhere advances one step.
        clickAt(1, 1);
        assertTrue(texts().contains("2/13"));
        // Eight more clicks reach step 10.
        for (int i = 2; i < 10; i++) clickAt(1, 1);
        // The options step's box is drawn at the crown's gear.
        Component gear = ((PetModelPanel) s.getPage().getItemList().getElements().get(0)).getOptionsButton();
        // The box is placed at the target's x and its text is drawn 4 pixels in, so the counter's
        // x is the gear's x plus 4.
        assertEquals(gear.x + 4, draw(0, 0).stream().filter(d -> d.text().equals("10/13")).findFirst().orElseThrow().x(), 0.5);
        click("p13n.gui.guide.skip");
        assertFalse(s.getModel() instanceof TutorialPetModel);
        File file = new File(GameClient.getInstance().gameDirectory, "p13nProfiles.json");
        // Skipping stores stage 13, the number of steps, so the next open skips the tutorial.
        assertTrue(Files.readString(file.toPath()).contains("\"tutorialStage\":13"));
        reopen();
        assertFalse(s.getModel() instanceof TutorialPetModel);
        assertFalse(texts().contains("2/13"));
    }
}
