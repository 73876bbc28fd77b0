import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class WidgetsTest {
    /**
     * A fresh context per call, so a tooltip set during one render is read only from that render's
     * context.
     */
    private static RenderContext at(int mouseX, int mouseY) {
        RenderContext context = new RenderContext();
        context.setMouse(mouseX, mouseY);
        return context;
    }

    /**
     * Fills the last UUID group with n padded to twelve digits, e.g. id(21) gives
     * 00000000-0000-0000-0001-000000000021.
     */
    private static UUID id(int n) {
        return UUID.fromString(String.format("00000000-0000-0000-0001-%012d", n));
    }

    /**
     * Returns the first recorded draw of exactly that text, or null; the record grows across
     * renders, so an earlier draw of the same text wins.
     */
    private static Object drawnAt(String text) {
        return GameClient.getInstance().fontRenderer.drawn.stream().filter(d -> d.text().equals(text)).findFirst().orElse(null);
    }

    @Test
    void widgetsAnswerTheMouse() throws Exception {
        TestGame.start();
        // Range 0 to 10 in steps of 1.
        SliderWidget slider = new SliderWidget(0, 10, 1);
        int[] changes = {0};
        slider.setOnChange(() -> changes[0]++);
        slider.render(0, 0, 108, 10, at(54, 5));
        // A click at 54, the middle of the 108-wide track, gives value 5 and a handle offset of
        // 50.
        slider.mouseClicked(54, 5, 0);
        assertEquals(5, slider.getValue());
        assertEquals(50, slider.getHandleOffset());
        // A value past the top is clamped: 42 reads back as 10.
        slider.setValue(42);
        assertEquals(10, slider.getValue());

        int[] runs = {0};
        TextWidget button = new TextWidget("OK", () -> runs[0]++);
        // The mouse at 5,5 lies left of and above the 40 by 20 button at 10,10, so the click does
        // not run the action; 20,15 lies inside and runs it once.
        button.render(10, 10, 40, 20, at(5, 5));
        button.mouseClicked(5, 5, 0);
        assertEquals(0, runs[0]);
        button.render(10, 10, 40, 20, at(20, 15));
        button.mouseClicked(20, 15, 0);
        assertEquals(1, runs[0]);
        // Pins where the label is placed: its recorded x is 25 for a button starting at x 10 and
        // 40 wide.
        assertEquals(25f, ((FontRenderer.Drawn) drawnAt("OK")).x());

        List<Float> tints = new ArrayList<>();
        // Records the tint field each time it is drawn, so the holder's dimming can be read back.
        Component card = new Component() {
            @Override
            public void render(int x, int y, int w, int h, RenderContext c) { tints.add(tint[0]); }
        };
        SingleSlotWidget holder = new SingleSlotWidget();
        holder.setChild(card);
        // Clearing the child hides the holder, yet the render below still draws the last card once
        // at tint 0.25; with the card set again it draws at tint 1.
        holder.setChild(null);
        assertFalse(holder.isVisible());
        holder.render(0, 0, 30, 30, at(0, 0));
        assertEquals(List.of(0.25f), tints);
        holder.setChild(card);
        holder.render(0, 0, 30, 30, at(0, 0));
        assertEquals(List.of(0.25f, 1f), tints);

        int[] selected = {0};
        // The list reads and writes the selection through these two lambdas, so the array holds
        // the selected index.
        ListWidget colors = new ListWidget(() -> selected[0], i -> selected[0] = i);
        colors.addEntry(new ColorEntry(0, 0, null, null));
        colors.addEntry(new ColorEntry(1, 0xFF0000, "red\nwarm", null));
        // At 16,5 the mouse is over the second entry, whose name is split at the line break into
        // two tooltip lines.
        RenderContext overRed = at(16, 5);
        colors.render(0, 0, 100, 12, overRed);
        assertEquals(List.of("red", "warm"), overRed.getTooltip());
        // The first entry, with colour 0 and no name, draws an x whose recorded left edge is 3.5.
        assertEquals(3.5f, ((FontRenderer.Drawn) drawnAt("x")).x());
        colors.mouseClicked(16, 5, 0);
        assertEquals(1, selected[0]);

        P13nClient.openCustomization();
        PetCustomizationScreen screen = (PetCustomizationScreen) GameClient.getSession().getScreen();
        PetData cap = PetRegistry.getPets().get(id(21));
        GiftInbox gifts = screen.getGiftInbox();
        // The render must draw the exact glyph string checked below and fill the cache with new
        // UUID(0, 2).
        CountedSlotWidget counted = new CountedSlotWidget(screen.getModel(), cap, gifts, 0.5f);
        counted.render(0, 0, 60, 60, at(50, 50));
        assertNotNull(drawnAt("\ue03b40\ue0f1"));
        assertEquals(new UUID(0, 2), counted.getCache().get());
        // The first click gives pet 21 a user id in the gift inbox; after the screen selects that
        // pet, the same click clears it.
        counted.mouseClicked(50, 50, 0);
        assertNotNull(gifts.userIdFor(id(21)));
        screen.selectPet(id(21));
        counted.mouseClicked(50, 50, 0);
        assertNull(gifts.userIdFor(id(21)));
    }

    @Test
    void toggleSpriteFollowsConditionAndHover() throws Exception {
        // Only the client is started, because this test needs neither the program nor the example
        // data.
        GameClient.start(java.nio.file.Files.createTempDirectory("p13n").toFile());
        List<String> used = new ArrayList<>();
        Rectangle[] sprites = new Rectangle[4];
        String[] names = {"normal", "hover", "pressed", "disabled"};
        for (int i = 0; i < 4; i++) {
            String name = names[i];
            // Each sprite records its name when its x is read, so the list shows which sprite each
            // render used.
            sprites[i] = new Rectangle(0, 0, 8, 8) {
                @Override
                public int getX() { used.add(name); return 0; }
            };
        }
        ToggleSpriteWidget toggle = new ToggleSpriteWidget(new TextureLocation("p13n", "buttons"), 108, 72);
        toggle.setSprites(sprites[0], sprites[1], sprites[2], sprites[3]);
        toggle.render(0, 0, 10, 10, at(50, 50));
        // Before setEnabled(true) no sprite is read at all.
        assertEquals(List.of(), used);
        toggle.setEnabled(true);
        boolean[] on = {false};
        // Both passes, first without a condition and then with one that is false, use normal away
        // from the mouse and hover over it.
        for (boolean condition : new boolean[]{false, true}) {
            if (condition) toggle.setVisibleCondition(() -> on[0]);
            toggle.render(0, 0, 10, 10, at(50, 50));
            toggle.render(0, 0, 10, 10, at(5, 5));
        }
        on[0] = true;
        toggle.render(0, 0, 10, 10, at(50, 50));
        toggle.render(0, 0, 10, 10, at(5, 5));
        assertEquals(List.of("normal", "hover", "normal", "hover", "pressed", "disabled"), used);
    }

    @Test
    void gradientTrackSamplesTheColorMap() throws Exception {
        GameClient client = GameClient.start(java.nio.file.Files.createTempDirectory("p13n").toFile());
        List<Float> asked = new ArrayList<>();
        GradientSliderWidget hue = new GradientSliderWidget();
        // Records every fraction asked for and answers red.
        hue.setColorMap(f -> { asked.add(f); return 0xFF0000; });
        hue.setValue(0.5f);
        hue.render(0, 0, 1, 10, at(0, 0));
        // With the value 0.5, the last fraction sampled by render is 0.5.
        assertEquals(0.5f, asked.get(asked.size() - 1));
        asked.clear();
        hue.drawBackground();
        // The second background sample is 0.01, every sample stays below 0.99, and the buffer
        // holds four vertices per sample.
        assertEquals(0.01f, asked.get(1), 1e-6);
        assertEquals(4 * asked.size(), client.getTessellator().getBuffer().vertices);
        assertTrue(asked.stream().allMatch(f -> f < 0.99f));
    }

    @Test
    void ownedListShowsOnlyFlaggedPets() throws Exception {
        TestGame.start();
        P13nClient.openCustomization();
        PetCustomizationScreen screen = (PetCustomizationScreen) GameClient.getSession().getScreen();
        PetListProvider provider = new PetListProvider(screen);
        // These flags are set on the registry that the example data filled; the expected list
        // keeps id(11) though it is banned, lists id(12) twice, and leaves out id(1), id(10) and
        // id(21).
        PetRegistry.getPets().get(id(11)).banned = true;
        PetRegistry.getPets().get(id(12)).unlockable = true;
        PetRegistry.getPets().get(id(10)).unlockable = true;
        HeadRenderer.registry.petCounts.put(id(20), 2);
        HeadRenderer.registry.ignoredIds.add(id(21));
        screen.getSettings().hiddenKeys.add(id(21));
        PetRegistry.getPets().get(id(1)).retired = true;
        PetRegistry.getPets().get(id(1)).available = false;
        // An empty search string is passed, and each child is a PetModelPanel whose id is
        // collected.
        List<UUID> listed = provider.createChildren(null, null, "", null).stream()
                .map(c -> ((PetModelPanel) c).getId()).collect(Collectors.toList());
        assertEquals(List.of(id(11), id(12), id(20), id(12)), listed);
    }
}
