/**
 * The lower part of a card: the entry's name.
 */
public class EntryContent extends Component {
    protected final ContentContainer card;

    public EntryContent(ContentContainer card) {
        this.card = card;
    }

    // While the card's options view is open its content takes no clicks.
    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (card.isInteractable()) super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        String name = card.getEntry().getName();
        // The name sits in a 12-high strip at the card's bottom: a 60-high card at y 10 draws it
        // at y 58.
        if (name != null) ColorUtil.drawCenteredString(name, x, y + height - 12, width, 12, ColorUtil.TEXT_COLOR);
    }
}
