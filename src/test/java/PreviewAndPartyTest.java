/*
 * Drives the customization and party screens: open() sets a high tutorial stage, runs an opener,
 * takes the session's screen and draws it once, and each draw clears the font log so drawn() finds
 * text from the latest frame. Mouse points come from drawn text positions scaled by the render
 * context, and the preview's rotation is read back from GlMatrix.log around a fixed translate.
 * Tests check balance tooltips, drag rotation with its pitch limit, scroll zoom limits and party
 * paging.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PreviewAndPartyTest {
    BaseScreen screen;

    void open(Runnable opener) throws Exception {
        TestGame.start();
        HeadRenderer.instance.setTutorialStage(99);
        opener.run();
        screen = GameClient.getSession().getScreen();
        draw(0, 0);
    }

    void draw(int mx, int my) {
        font().drawn.clear();
        screen.drawScreen(mx, my, 0);
    }

    static FontRenderer font() {
        return GameClient.getInstance().getFontRenderer();
    }

    static FontRenderer.Drawn drawn(String text) {
        return font().drawn.stream().filter(d -> d.text().equals(text)).findFirst().orElse(null);
    }

    int px(float v) {
        // Shifts a GUI coordinate by one before scaling; at scale 2, x 10 becomes 22.
        return (int) ((v + 1) * screen.renderContext.getScale());
    }

    // The preview's pitch and yaw rotations of the last frame.
    static String tilt() {
        int i = GlMatrix.log.lastIndexOf("translate 0.0 40.0 -4.0");
        // Expects the translate to be logged with at least two entries before it; lastIndexOf
        // picks the newest frame.
        return GlMatrix.log.get(i - 2) + " / " + GlMatrix.log.get(i - 1);
    }

    void drag(int button, int x, int y, int dx, int dy) {
        screen.mouseClicked(x, y, button);
        screen.mouseDragged(x + dx, y + dy, button);
        // Drawing before release lets a frame see the drag in progress.
        draw(x + dx, y + dy);
        screen.mouseReleased(x + dx, y + dy, button);
    }

    // A point inside the preview panel, below the balance strip drawn at its top left.
    int[] previewPoint() {
        FontRenderer.Drawn balance = drawn("\ue03b 1,234,567");
        return new int[]{px(balance.x() + 30), px(balance.y() + 80)};
    }

    @Test
    void previewRotatesZoomsAndBalanceHudShowsBothBalances() throws Exception {
        open(P13nClient::openCustomization);
        FontRenderer.Drawn left = drawn("\ue03b 1,234,567"), right = drawn("\ue111 25");
        assertNotNull(right);
        draw(px(left.x()), px(left.y()));
        assertNotNull(drawn("p13n.gui.balance"));
        draw(px(right.x()), px(right.y()));
        assertNotNull(drawn("p13n.gui.vibalance"));

        int[] p = previewPoint();
        drag(0, p[0], p[1], 20, -100);
        String turned = tilt();
        // Pitch reaches its 30 limit; a right-button drag afterwards leaves both rotations
        // unchanged.
        assertEquals("rotate 30.0 1.0 0.0 0.0 / rotate 48.0 0.0 1.0 0.0", turned);
        drag(1, p[0], p[1], 50, 50);
        assertEquals(turned, tilt());

        screen.mouseScrolled(-1);
        draw(p[0], p[1]);
        // One scroll down gives zoom 65 and leaves rotation as it was.
        assertEquals(65, RenderState.previewZoom);
        assertEquals(turned, tilt());
    }

    @Test
    void pitchStaysWithinThirtyAndZoomWithin45To70() throws Exception {
        open(P13nClient::openCustomization);
        int[] p = previewPoint();
        drag(0, p[0], p[1], 0, -20);
        drag(0, p[0], p[1], 0, -20);
        // Two 20-unit upward drags stop at +30; a 100-unit downward drag reaches -30.
        assertTrue(tilt().startsWith("rotate 30.0 1.0"), tilt());
        drag(0, p[0], p[1], 0, 100);
        assertTrue(tilt().startsWith("rotate -30.0 1.0"), tilt());
        // Ten steps each way pin zoom at 45 and at 70.
        for (int i = 0; i < 10; i++) screen.mouseScrolled(-1);
        draw(p[0], p[1]);
        assertEquals(45, RenderState.previewZoom);
        for (int i = 0; i < 10; i++) screen.mouseScrolled(1);
        draw(p[0], p[1]);
        assertEquals(70, RenderState.previewZoom);
    }

    String pageShown() {
        // First drawn text shaped like digit/digit, the page label.
        return font().drawn.stream().map(FontRenderer.Drawn::text).filter(t -> t.matches("\\d/\\d")).findFirst().orElse(null);
    }

    void clickText(String text) {
        // Clicks the first drawn occurrence of the text, then redraws so later checks see the new
        // page.
        screen.mouseClicked(px(drawn(text).x()), px(drawn(text).y()), 0);
        draw(0, 0);
    }

    @Test
    void partyScreenPagesInvitationsAndMakesThePartyPlayerOnce() throws Exception {
        open(P13nClient::openParty);
        Guild party = ((PartyScreen) screen).getParty();
        PartyPlayer player = party.getSettings();
        assertEquals("Player", player.getSettings().getGameProfile().getName());
        // The member count text is drawn twice in one frame.
        assertEquals(2, font().drawn.stream().filter(d -> d.text().equals("p13n.gui.party.members 2")).count());
        assertNotNull(drawn("Hi world"));
        assertNotNull(drawn("100 \uE19A 50 \uE2E0"));
        assertEquals("1/3", pageShown());
        clickText(">");
        assertEquals("2/3", pageShown());
        clickText(">");
        assertEquals("3/3", pageShown());
        // No > control is drawn on the last page.
        assertNull(drawn(">"));
        clickText("<");
        assertEquals("2/3", pageShown());
        // Paging must not replace the party player: the same instance is returned.
        assertSame(player, party.getSettings());
    }
}
