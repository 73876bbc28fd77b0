/**
 * A page of the customization screen: the item grid under the toolbar row. Input reaches the grid
 * as this page's child.
 */
public class ContentPage extends Component {
    protected final ScrollPanel itemList;

    public ContentPage(ScrollPanel itemList) {
        this.itemList = itemList;
        addChild(itemList);
    }

    public ScrollPanel getItemList() {
        return itemList;
    }

    /**
     * Called at the start of each frame, before anything is drawn.
     */
    public void prepare(RenderContext context) {
        this.state = context;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        // The grid starts below the toolbar row plus the gap and takes the rest of the page
        // height.
        int top = PetCustomizationScreen.toolbarHeight + PetCustomizationScreen.listGap;
        itemList.render(x, y + top, itemList.getWidth(), height - top, context);
    }

    /**
     * Drawn after the rest of the screen: the grid's scroll bar.
     */
    public void renderOverlay(RenderContext context) {
        int contentHeight = itemList.getContentHeight();
        int viewHeight = itemList.getHeight();
        // Nothing to scroll, or an empty view; this also keeps both divisions below from dividing
        // by zero.
        if (contentHeight <= viewHeight || viewHeight <= 0) return;
        // The bar's share of the track matches the visible share, but it is never under 8: view
        // 100 over content 400 gives 25.
        int barHeight = Math.max(8, viewHeight * viewHeight / contentHeight);
        // Offset 0 puts the bar at the top and the largest offset at the bottom: view 100, bar 25,
        // content 400, offset 150 gives y + 37.
        int barY = itemList.y + (viewHeight - barHeight) * itemList.getScrollOffset() / (contentHeight - viewHeight);
        ColorUtil.fillRect(itemList.x + itemList.getWidth() + 1, barY, 2, barHeight, ColorUtil.LINE_COLOR);
    }
}
