import java.util.function.Supplier;

/**
 * A 20x20 badge that shows a value fetched from a supplier. The value is kept for a window of
 * seconds after it was fetched and fetched again when asked for later. Clicking the badge runs the
 * remove callback.
 */
public class TimedCache extends Component implements TimedElement {
    private final Supplier<?> supplier;
    private final long windowMillis;
    private long fetchedAt;
    private Object value;
    private Runnable onRemove;

    /**
     * @param fetchedAt when the value was last fetched (0: never, so the first get fetches)
     * @param windowSeconds how long a fetched value is kept
     */
    public TimedCache(Supplier<?> supplier, long fetchedAt, int windowSeconds) {
        this.supplier = supplier;
        this.fetchedAt = fetchedAt;
        // Multiplied as a long, so large windows do not overflow an int. For example, 30 seconds
        // is 30000.
        this.windowMillis = windowSeconds * 1000L;
        setTooltipSupplier(() -> {
            // The tooltip goes through get, so hovering can trigger a fetch.
            Object current = get();
            return current == null ? null : String.valueOf(current);
        });
    }

    public Object get() {
        long now = System.currentTimeMillis();
        // A fetchedAt of 0 always fetches. Otherwise the value is fetched again only once the full
        // window has passed: with a 5 s window it is reused until 4999 ms have gone by.
        if (fetchedAt == 0 || now - fetchedAt >= windowMillis) {
            value = supplier.get();
            fetchedAt = now;
        }
        return value;
    }

    public void setOnRemove(Runnable onRemove) {
        this.onRemove = onRemove;
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        // Only a click while hovered removes the badge. Without a callback, clicks do nothing.
        if (onRemove != null && isHovered()) onRemove.run();
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        ColorUtil.fillRect(x, y, width, height, isHoverActive() ? ColorUtil.HOVER_BACKGROUND_COLOR : ColorUtil.DEFAULT_BACKGROUND, 2);
        ColorUtil.drawCenteredString("x", x, y, width, height, isHoverActive() ? ColorUtil.BACKGROUND_COLOR : ColorUtil.TEXT_COLOR);
    }
}
