/**
 * The lower part of a card: the entry's name.
 */
public class EntryContent extends Component {
    protected final ContentContainer card;

    public EntryContent(ContentContainer card) {
        this.card = card;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        String name = card.getEntry().getName();
        if (name != null) ColorUtil.drawCenteredString(name, x, y + height - 12, width, 12, ColorUtil.TEXT_COLOR);
    }
}
