/**
 * A user interface {@link Component} that provides a slider for selecting a value within a range.
 * <p>This widget allows for dragging a handle to select a value. It also supports click-to-set,
 * which jumps the handle's position to the clicked location.</p>
 */
public class SliderWidget extends Component {
    private static final int HANDLE_WIDTH = 8;

    private boolean dragging;
    private final float minValue;
    private final float maxValue;
    private final float step;
    private float value;
    private Runnable onChange;

    /**
     * Constructs a new SliderWidget.
     * @param minValue The minimum value the slider can represent.
     * @param maxValue The maximum value the slider can represent.
     * @param step The increment value for each step of the slider.
     */
    public SliderWidget(float minValue, float maxValue, float step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    /**
     * Sets the callback to be executed when the slider's value changes.
     * @param onChange The {@link Runnable} to execute.
     */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Sets the current value of the slider, clamping it to the valid min/max range.
     * @param value The new value to set.
     */
    public void setValue(float value) {
        // Clamping happens before onChange runs, so listeners only ever see values within
        // minValue..maxValue.
        this.value = MathUtil.clamp(value, minValue, maxValue);
        // The callback fires on every set, including while dragging each frame, even when the
        // value did not change.
        if (onChange != null) onChange.run();
    }

    /**
     * {@inheritDoc}
     * <p> Starts dragging when the handle is clicked. A click elsewhere within the slider
     * first moves the handle to the clicked position. </p>
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        float handleX = getHandleOffset();
        // The handle hit area is 8 pixels tall and centered vertically on the slider.
        if (ColorUtil.isInside(mouseX, mouseY, (int) (this.x + handleX), this.y + this.height / 2 - 4, HANDLE_WIDTH, 8, this.scale)) {
            dragging = true;
        } else if (isWithinBounds()) {
            // Clicking off the handle jumps the value to the click and then starts dragging from
            // there.
            dragToMouseX(mouseX);
            dragging = true;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        super.mouseReleased(mouseX, mouseY, mouseButton);
        if (dragging) {
            dragging = false;
        }
    }

    public float getHandleOffset() {
        // Maps value to pixels across width minus the handle. For example, with width 108, range
        // 0..10 and value 5, the offset is 100 / 10 * 5 = 50.
        return ((width - HANDLE_WIDTH) / (maxValue - minValue)) * (value - minValue);
    }

    public void dragToMouseX(int mouseX) {
        // The int cast truncates toward zero, so the value snaps down to a whole step. The mouse
        // position is divided by scale first to put it in widget coordinates.
        int x = (int) ((mouseX / this.scale - this.x) / this.width * (maxValue - minValue) / step);
        setValue(this.minValue + x * step);
    }

    protected void drawBackground() {
        ColorUtil.fillRect(x, y, width, height, ColorUtil.BACKGROUND);
    }

    protected void drawTicks() {
        // Ticks are counted per 16 pixels but spaced 15 pixels apart.
        int tickCount = width / 16;
        for (int i = 1; i <= tickCount; i++) {
            ColorUtil.drawRect(x + 15 * i, y, 2.0F, height, ColorUtil.LINE_COLOR, 0);
        }
    }

    protected void drawHandle(float handleX) {
        ColorUtil.drawRect(x + handleX + 2, y + 1, 4, 4, ColorUtil.LINE_COLOR, 0);
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        drawBackground();
        drawTicks();
        if (dragging) {
            // While dragging, the value follows lastMouseX every frame, even when the mouse has
            // not moved since the click.
            dragToMouseX(lastMouseX);
        }
        float handleX = getHandleOffset();
        ColorUtil.drawRect(x + handleX, y - 1, HANDLE_WIDTH, HANDLE_WIDTH, ColorUtil.HANDLE_COLOR, 0);
        drawHandle(handleX);
    }

    public boolean isDragging() {
        return dragging;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getStep() {
        return step;
    }

    public float getValue() {
        return value;
    }

    public Runnable getOnChange() {
        return onChange;
    }
}
