/**
 * One row of the party screen's invitation list: the guild's name, its member count and its
 * description.
 */
public class MemberSlot extends Component {
    /**
     * Draws one invitation row from the screen's current guild. It fills a background and frame,
     * then draws the guild name and the translated member count with shadow. A third line shows
     * the description only when one is set.
     */
    private final PartyScreen screen;

    public MemberSlot(PartyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        Guild party = screen.getParty();
        FontRenderer font = GameClient.getInstance().getFontRenderer();
        ColorUtil.fillRect(x, y, width, height, ColorUtil.DEFAULT_BACKGROUND, 3);
        renderFrame(x, y, width, height);
        // Lines sit one pixel more than the font height apart, so the second line starts at
        // padding + fontHeight + 1.
        int lineHeight = font.fontHeight + 1;
        font.drawStringWithShadow(party.getProfile().getName(), x + PartyScreen.PADDING, y + PartyScreen.PADDING, -1);
        font.drawStringWithShadow(LocalizationService.translate("p13n.gui.party.members", party.getMembers().size()), x + PartyScreen.PADDING, y + PartyScreen.PADDING + lineHeight, -1);
        if (party.getDescription() != null) {
            font.drawString(party.getDescription(), x + PartyScreen.PADDING, y + PartyScreen.PADDING + 2 * lineHeight, ColorUtil.LINE_COLOR);
        }
    }
}
