/*
 * Pages count rows through a SlotPager. render works out how many rows fit in its height and
 * clamps the page. getSlots then asks the pager once for that page's rows and caches them until
 * the page, the row count or the source changes. The cached rows and the two page buttons become
 * the children.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of rows shown a page at a time, with buttons to turn the pages. The rows of a page are
 * asked from the pager when the page is first shown.
 */
public class ScrollList extends Component {
    public interface SlotPager {
        List<Component> getSlots(int page, int from, int to);
    }

    private static final int ROW_HEIGHT = 66, ROW_GAP = 5, BUTTON_HEIGHT = 14;

    private int count;
    private SlotPager pager;
    private int page, rowsPerPage = 1;
    private List<Component> slots = Collections.emptyList();
    private boolean loaded;
    private final TextWidget previousButton = new TextWidget("<", () -> setPage(page - 1));
    private final TextWidget nextButton = new TextWidget(">", () -> setPage(page + 1));

    /**
     * A new source always restarts at the first page and drops the cached rows.
     */
    public void setSlotSource(int count, SlotPager pager) {
        this.count = count;
        this.pager = pager;
        this.page = 0;
        this.loaded = false;
    }


    public int getPageCount() {
        // Ceiling division with at least one page: 7 rows at 3 per page give (7 + 2) / 3 = 3
        // pages, and 0 rows still give 1.
        return Math.max(1, (count + rowsPerPage - 1) / rowsPerPage);
    }

    public void setPage(int page) {
        int clamped = MathUtil.clamp(page, 0, getPageCount() - 1);
        if (clamped != this.page) {
            this.page = clamped;
            this.loaded = false;
        }
    }

    public List<Component> getSlots() {
        if (!loaded) {
            int from = page * rowsPerPage;
            // The range is half open and cut at count: on page 2, 7 rows at 3 per page ask for
            // from 6 to 7.
            slots = pager == null || count == 0 ? Collections.emptyList() : pager.getSlots(page, from, Math.min(count, from + rowsPerPage));
            loaded = true;
            children = new ArrayList<>(slots);
            children.add(previousButton);
            children.add(nextButton);
        }
        return slots;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        // A height of 156 fits (156 - 14) / 71 = 2 rows, and a height too small for one row still
        // shows one.
        int rows = Math.max(1, (height - BUTTON_HEIGHT) / (ROW_HEIGHT + ROW_GAP));
        if (rows != rowsPerPage) {
            rowsPerPage = rows;
            page = MathUtil.clamp(page, 0, getPageCount() - 1);
            loaded = false;
        }
        List<Component> rowsShown = getSlots();
        for (int i = 0; i < rowsShown.size(); i++) {
            rowsShown.get(i).render(x, y + i * (ROW_HEIGHT + ROW_GAP), width, ROW_HEIGHT, context);
        }
        int buttonsY = y + height - BUTTON_HEIGHT;
        // Each button is drawn only when a page exists in its direction.
        if (page > 0) previousButton.render(x, buttonsY, 20, BUTTON_HEIGHT, context);
        if (page < getPageCount() - 1) nextButton.render(x + width - 20, buttonsY, 20, BUTTON_HEIGHT, context);
        ColorUtil.drawCenteredString((page + 1) + "/" + getPageCount(), x, buttonsY, width, BUTTON_HEIGHT, -1);
    }
}
