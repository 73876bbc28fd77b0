import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling grid of components: cells of one size laid out by columns, with spacing between cells
 * and padding around the grid. The scroll wheel moves it by one row while the mouse is over it.
 */
public class ScrollPanel extends Component {
    private int columns = 1;
    private int cellWidth = 20, cellHeight = 20;
    private int spacing, padding;
    private int heightOffset;
    private int scrollOffset;
    private final List<Component> shown = new ArrayList<>();

    public void setElements(List<? extends Component> elements) {
        this.children = new ArrayList<>(elements);
        // New elements scroll back to the top. No cell takes clicks until the next render.
        this.scrollOffset = 0;
        this.shown.clear();
    }

    public List<Component> getElements() {
        return children;
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
    }

    public void setSize(int cellWidth, int cellHeight) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Added to the height the panel is drawn with, e.g. -56 leaves room for something below it.
     */
    public void setHeightOffset(int heightOffset) {
        this.heightOffset = heightOffset;
    }

    @Override
    public int getWidth() {
        // 3 columns of 20 with spacing 2 and padding 4 give 60 + 4 + 8 = 72.
        return columns * cellWidth + (columns - 1) * spacing + 2 * padding;
    }

    public int getContentHeight() {
        // Rows round up. With no children the height is just the padding.
        int rows = (children.size() + columns - 1) / columns;
        return rows * cellHeight + Math.max(0, rows - 1) * spacing + 2 * padding;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    private int maxScroll() {
        // Uses the stored height, which already includes heightOffset.
        return Math.max(0, getContentHeight() - height);
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        // The offset is applied before the bounds are stored, so the visible range and click area
        // use the adjusted height.
        super.render(x, y, width, height + heightOffset, context);
        // Clamped every frame, so shrinking content cannot leave the grid scrolled past its end.
        scrollOffset = MathUtil.clamp(scrollOffset, 0, maxScroll());
        shown.clear();
        int top = this.y, bottom = this.y + this.height;
        for (int i = 0; i < children.size(); i++) {
            int cellX = this.x + padding + (i % columns) * (cellWidth + spacing);
            int cellY = this.y + padding + (i / columns) * (cellHeight + spacing) - scrollOffset;
            // Only cells that reach into the visible area are drawn and take clicks.
            if (cellY + cellHeight <= top || cellY >= bottom) continue;
            Component element = children.get(i);
            element.render(cellX, cellY, cellWidth, cellHeight, context);
            shown.add(element);
        }
    }

    public boolean isMouseOver() {
        return isHovered();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        onMouseDown(mouseX, mouseY, button);
        onMouseClicked(mouseX, mouseY, button);
        // The panel's own handlers run first; cells get clicks only inside the panel.
        if (!ColorUtil.isInside(mouseX, mouseY, x, y, width, height, scale)) return;
        // Iterates over a copy, because a click may replace the elements and clear shown.
        for (Component element : new ArrayList<>(shown)) element.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void onScroll(int delta) {
        // With a zero delta or the mouse elsewhere, the scroll goes to the base handler.
        if (delta == 0 || !isMouseOver()) {
            super.onScroll(delta);
            return;
        }
        // Moves one row per event whatever the delta's size; a positive delta scrolls up.
        scrollOffset = MathUtil.clamp(scrollOffset - Integer.signum(delta) * (cellHeight + spacing), 0, maxScroll());
        // Thrown so that no other component handles this scroll.
        throw InputConsumed.INSTANCE;
    }
}
