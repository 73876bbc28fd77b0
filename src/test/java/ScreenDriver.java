/*
 * Static helpers shared by screen tests: open() or reopen() sets the shared screen and font,
 * draw() renders one frame and copies the font log, and clicks aim at text or component centres
 * converted to mouse pixels through the render scale. The fields are static, so a test must open
 * before using any other helper.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Opens the customization screen through the program and clicks what it drew. */
abstract class ScreenDriver {
    static PetCustomizationScreen s;
    static FontRenderer font;

    static UUID id(int n) {
        // Zero-pads n into the last UUID group; id(20) ends in 000000000020.
        return UUID.fromString(String.format("00000000-0000-0000-0001-%012d", n));
    }

    static String name(int n) {
        return "p13n.model." + id(n) + ".name";
    }

    static String icon(String category) {
        return "p13n.category." + category + ".icon";
    }

    // A stage past the last step keeps the tutorial away.
    static void open(int tutorialStage) throws IOException {
        TestGame.start();
        HeadRenderer.instance.setTutorialStage(tutorialStage);
        reopen();
    }

    static void reopen() {
        P13nClient.openCustomization();
        s = (PetCustomizationScreen) GameClient.getSession().getScreen();
        font = GameClient.getInstance().getFontRenderer();
    }

    static List<FontRenderer.Drawn> draw(int mx, int my) {
        font.drawn.clear();
        s.drawScreen(mx, my, 0);
        return new ArrayList<>(font.drawn);
    }

    static List<String> texts() {
        return draw(0, 0).stream().map(FontRenderer.Drawn::text).toList();
    }

    static boolean badge() {
        // True when the latest frame shows a shadowed "1".
        return draw(0, 0).stream().anyMatch(d -> d.shadow() && d.text().equals("1"));
    }

    static void clickAt(float x, float y) {
        double k = s.renderContext.getScale();
        // Truncates after scaling: at scale 2, x 10.7 becomes 21.
        int mx = (int) (x * k), my = (int) (y * k);
        // Drawing at the target first puts hover state where the click lands.
        draw(mx, my);
        s.mouseClicked(mx, my, 0);
    }

    static void click(String text) {
        FontRenderer.Drawn d = draw(0, 0).stream().filter(e -> e.text().equals(text)).findFirst().orElseThrow();
        // Aims at the text's horizontal middle, 4 units below its top.
        clickAt(d.x() + font.getStringWidth(text) / 2f, d.y() + 4);
    }

    static void click(Component c) {
        draw(0, 0);
        clickAt(c.x + c.width / 2f, c.y + c.height / 2f);
    }

    static void type(String text) {
        for (char c : text.toCharArray()) s.keyTyped(c, 0);
    }

    static List<UUID> items() {
        List<UUID> ids = new ArrayList<>();
        // Every item element is cast to ContentContainer; any other element type makes this throw.
        for (Component c : s.getPage().getItemList().getElements()) ids.add(((ContentContainer) c).getId());
        return ids;
    }
}
