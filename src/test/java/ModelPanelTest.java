import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ModelPanelTest {
    static final UUID CAT = UUID.fromString("00000000-0000-0000-0001-000000000010");
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    PetCustomizationScreen screen;
    float scale;

    PetModelPanel open(String data) throws Exception {
        TestGame.start();
        if (data != null) GameServer.instance.handOut(data);
        // Stage 99 is set before opening so the customization screen opens with it already set.
        HeadRenderer.instance.setTutorialStage(99);
        P13nClient.openCustomization();
        screen = (PetCustomizationScreen) GameClient.getSession().getScreen();
        // One frame is drawn first so the cards are laid out and the scale is known.
        screen.drawScreen(0, 0, 0);
        scale = (float) screen.renderContext.getScale();
        return cat();
    }

    PetModelPanel cat() {
        return (PetModelPanel) screen.getPage().getItemList().getElements().stream()
                .filter(c -> ((PetModelPanel) c).getId().equals(CAT)).findFirst().orElseThrow();
    }

    int at(float v) {
        // Turns scaled coordinates into raw mouse coordinates, one unit further in: with scale 2,
        // 10 becomes 22.
        return (int) ((v + 1) * scale);
    }

    // Draws a frame with the mouse at (x, y) in the screen's scaled coordinates.
    void hover(float x, float y) {
        font().drawn.clear();
        screen.drawScreen(at(x), at(y), 0);
    }

    void click(float x, float y) {
        screen.mouseClicked(at(x), at(y), 0);
        screen.mouseReleased(at(x), at(y), 0);
        // The redraw after release refreshes the drawn text that later lookups read.
        hover(x, y);
    }

    void openOptions(PetModelPanel panel) {
        click(panel.getOptionsButton().x + 2, panel.getOptionsButton().y + 2);
    }

    static FontRenderer font() {
        return GameClient.getInstance().getFontRenderer();
    }

    // The middle of the first drawn text, so a click there lands on the button that drew it.
    static float[] drawn(String text) {
        return font().drawn.stream().filter(d -> d.text().equals(text)).findFirst()
                .map(d -> new float[]{d.x() + font().getStringWidth(text) / 2f, d.y()}).orElse(null);
    }

    PetLoadout loadout() {
        return screen.getLoadouts().get(CAT);
    }

    @Test
    void catOptionsWriteLoadoutAndAskServerForSkin() throws Exception {
        PetModelPanel cat = open(null);
        hover(cat.x + 20, cat.y + 20);
        // The tooltip shows only on a frame drawn after hovering for a while; 450 ms is enough
        // here.
        Thread.sleep(450);
        hover(cat.x + 20, cat.y + 20);
        assertNotNull(drawn("p13n.gui.gift_by Friend"));

        openOptions(cat);
        // Opening the options does not select the pet.
        assertTrue(screen.getSelectedIds().isEmpty());
        click(drawn("p13n.gui.options.right")[0], drawn("p13n.gui.options.right")[1]);
        assertEquals(1, loadout().getSide());

        float[] skin = drawn("\ue0ee");
        hover(skin[0], skin[1]);
        assertNotNull(drawn("p13n.gui.options.change_skin Friend"));
        click(skin[0], skin[1]);
        // The most recent packet the server received is the one the skin click sent.
        SelectSkinPacket packet = (SelectSkinPacket) GameServer.instance.received.get(GameServer.instance.received.size() - 1);
        assertEquals("skin_a", packet.skinKey);
        assertEquals(CAT, packet.modelId);

        click(cat.x + 20, cat.y + 34); // second slot of the colour row at y+32
        assertEquals(1, loadout().getColor());

        // Offset slider (x+3, y+49, 60 wide, -0.1..0.1): press on the handle, drag to the right end.
        float handle = cat.x + 3 + 26 + 2;
        screen.mouseClicked(at(handle), at(cat.y + 50), 0);
        // Dragging to x+63, the slider's right end, must clamp the value to the 0.1 maximum.
        screen.mouseDragged(at(cat.x + 63), at(cat.y + 50), 0);
        hover(cat.x + 63, cat.y + 50);
        screen.mouseReleased(at(cat.x + 63), at(cat.y + 50), 0);
        assertEquals(0.1f, loadout().getSliderValue(), 1e-6);
    }

    @Test
    void threeSkinsTakeTwoRowsAboveTheColours() throws Exception {
        PetModelPanel cat = open("{\"pets\": [{\"id\": \"" + CAT + "\", \"name\": \"cat\", \"price\": 1, \"summoned\": true, \"available\": true,"
                + " \"attributes\": {\"META_SKIN_TEXTURE\": {\"a\": \"skin_a\", \"b\": \"skin_b\", \"c\": \"skin_c\"},"
                + " \"COLOR\": {\"0\": \"0\", \"1\": \"4294901760;red\"}}}]}");
        openOptions(cat);
        click(cat.x + 20, cat.y + 49); // second slot of the colour row at y+47
        assertEquals(1, loadout().getColor());
    }

    @Test
    void coloursAreListedByNumberAndAnEmptyOneIsLeftOut() throws Exception {
        // Key 11 maps to an empty value and must be left out, and keys sort by number, so 10
        // follows 9 and colour i sits in slot i.
        StringBuilder colors = new StringBuilder("\"11\": \"\"");
        for (int i = 0; i <= 10; i++) colors.append(", \"").append(i).append("\": \"").append(i + 1).append('"');
        PetModelPanel cat = open("{\"pets\": [{\"id\": \"" + CAT + "\", \"name\": \"cat\", \"price\": 1, \"summoned\": true, \"available\": true,"
                + " \"attributes\": {\"COLOR\": {" + colors + "}}}]}");
        openOptions(cat);
        // Slots of 12 px with 2 px gaps from x+4, rows from y+17, wrapped to the card's width less 8.
        int perRow = (cat.width - 8 + 2) / 14;
        for (int i = 10; i >= 0; i--) {
            click(cat.x + 4 + (i % perRow) * 14 + 6, cat.y + 17 + (i / perRow) * 14 + 6);
            assertEquals(i, loadout().getColor());
        }
    }

    @Test
    void optionsStayClosedBelowSupportLevelOne() throws Exception {
        // Below support level 1, clicking options opens nothing and hovering shows the red
        // not-supported text.
        PetModelPanel cat = open("{\"supportLevel\": 0}");
        openOptions(cat);
        assertNull(drawn("p13n.gui.options.right"));
        hover(cat.getOptionsButton().x + 2, cat.getOptionsButton().y + 2);
        assertNotNull(drawn(ChatColors.RED + "p13n.gui.model_options_not_support"));
    }

    @Test
    void optionValuesAreParsedAndWritten() throws Exception {
        PetModelPanel lamp = open("{\"owned\": [], \"pets\": [{\"id\": \"" + CAT + "\", \"name\": \"lamp\", \"price\": 1, \"summoned\": true, \"available\": true,"
                + " \"attributes\": {\"COLOR\": {\"0\": \"0\", \"1\": \"4294901760;red\"},"
                + " \"TEXTURE\": {\"1\": \"255;unused;wood;base64:" + PNG + "\"},"
                + " \"COLOR_HSB\": {}, \"DESCRIPTION_SLIDER\": {\"0\": \"a\", \"1\": \"b\", \"2\": \"c\"}}}]}");
        openOptions(lamp);
        assertNotNull(drawn("x"), "colour 0 is drawn as an x");
        // The texture option's base64 image is uploaded into the icon list, which is therefore 1
        // pixel wide.
        assertEquals(1, GlTextures.uploaded.get(ColorSelector.getIconList().getGlTextureId()).getWidth());
        hover(lamp.x + 20, lamp.y + 19);
        assertNotNull(drawn("red"));
        hover(lamp.x + 6, lamp.y + 36);
        assertNotNull(drawn("wood"));

        click(lamp.x + 6, lamp.y + 36);
        assertEquals(1, loadout().getTexture());
        // Rows: colours y+17, textures y+34, HSB y+51 (brightness from x+43), description y+57. The
        // HSB row lies over the buy button (y+40 to y+52), which takes no clicks while options are open.
        int sent = GameServer.instance.received.size();
        click(lamp.x + 43, lamp.y + 51);
        // Clicking the left end of the brightness bar sets brightness near zero.
        assertTrue(loadout().getHsb()[2] < 0.1f);
        assertEquals(sent, GameServer.instance.received.size());
        click(lamp.x + 38, lamp.y + 58);
        assertEquals(1, loadout().getDescriptionIndex());
        // A rebuilt card's description slider starts at the stored index.
        screen.refreshItems();
        // The slider is read through reflection, so renaming the descriptionSlider field breaks
        // this test.
        Field slider = PetModelPanel.class.getDeclaredField("descriptionSlider");
        slider.setAccessible(true);
        assertEquals(1, ((SliderWidget) slider.get(cat())).getValue());
    }

    @Test
    void sliderClampsAndSnapsDownToAStep() {
        SliderWidget slider = new SliderWidget(0, 1, 0.25f);
        int[] changes = {0};
        slider.setOnChange(() -> changes[0]++);
        // A render is needed first so the slider knows its x of 10 and width of 100 before any
        // drag.
        slider.render(10, 0, 100, 6, new RenderContext());
        slider.setValue(5);
        assertEquals(1, slider.getValue());
        slider.setValue(-1);
        assertEquals(0, slider.getValue());
        // Positions snap down to a step: 74 of 100 gives 0.5 and 75 gives 0.75.
        slider.dragToMouseX(10 + 74);
        assertEquals(0.5f, slider.getValue());
        slider.dragToMouseX(10 + 75);
        assertEquals(0.75f, slider.getValue());
        // Each of the four calls changed the value, so onChange ran four times.
        assertEquals(4, changes[0]);
    }
}
