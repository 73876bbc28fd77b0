/**
 * One labelled choice of an OptionGroup; its action runs when it is picked.
 */
public class OptionEntry extends Component {
    private final String label;
    /**
     * Set by OptionGroup, which marks the entry at the group's selected index.
     */
    boolean selected;

    public OptionEntry(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        ColorUtil.fillRect(x, y, width, height, selected ? ColorUtil.HOVER_BACKGROUND_COLOR : ColorUtil.DEFAULT_BACKGROUND);
        // The hover fill goes over the background only on unselected entries; a selected entry
        // keeps its highlight and draws its text in the background colour.
        if (!selected && isHoverActive()) ColorUtil.fillRect(x, y, width, height, ColorUtil.DEFAULT_BORDER);
        ColorUtil.drawCenteredString(label, x, y, width, height, selected ? ColorUtil.BACKGROUND_COLOR : ColorUtil.TEXT_COLOR);
    }
}
