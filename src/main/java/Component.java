import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of every GUI element. render and draw are the same step: whichever one a caller uses, the
 * bounds, context and mouse are stored and the other one is reached once, so a subclass may override
 * either. Children only receive input and ticks here; each component draws its own children.
 */
public class Component implements Comparable<Component> {
    protected int x, y, width, height;
    protected int mouseX, mouseY, lastMouseX;
    protected int zIndex;
    /**
     * Starts at 1 so isInside divides by a non-zero scale before the first draw.
     */
    protected float scale = 1;
    protected RenderContext state = new RenderContext();
    protected List<Component> children = new ArrayList<>();
    protected Runnable action;
    /**
     * Per-channel multipliers; 1 leaves a channel unchanged.
     */
    protected float[] tint = {1, 1, 1};

    private boolean enabled = true;
    private boolean drawing;
    /**
     * -1 means the mouse was not over this component at the last update.
     */
    private long hoverStart = -1;
    private List<String> tooltipLines;
    private Supplier<?> tooltipSupplier;

    public void render(int x, int y, int width, int height, RenderContext context) {
        // The drawing flag breaks the mutual call between render and draw. update runs once and
        // the inner call returns at once, so a subclass that overrides one and calls super still
        // draws once.
        if (!drawing) {
            update(x, y, width, height, context);
            drawing = true;
            try {
                draw(x, y, width, height, context);
            } finally {
                drawing = false;
            }
        }
    }

    public void draw(int x, int y, int width, int height, RenderContext context) {
        if (!drawing) {
            update(x, y, width, height, context);
            drawing = true;
            try {
                render(x, y, width, height, context);
            } finally {
                drawing = false;
            }
        }
    }

    /**
     * Stores what isHovered, hover colours and tooltips read later; runs before the drawing body.
     */
    private void update(int x, int y, int width, int height, RenderContext context) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.state = context;
        this.scale = (float) context.getScale();
        this.mouseX = context.getMouseX();
        this.mouseY = context.getMouseY();
        // Leaving the bounds resets the hover start, so the tooltip delay starts over.
        if (!isHovered()) {
            hoverStart = -1;
            return;
        }
        // Keeps the time of the first hovered frame; shouldDrawTooltip measures the delay from it.
        if (hoverStart < 0) hoverStart = context.getTime();
        // Under a modal overlay no tooltip is pushed.
        if (!context.isHidden()) {
            List<String> lines = getTooltipLines();
            if (lines != null) context.setTooltip(lines);
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        trackMouse(mouseX, mouseY);
        // onMouseDown runs before onMouseClicked. Children follow, iterated on a copy so handlers
        // may change children.
        onMouseDown(mouseX, mouseY, button);
        onMouseClicked(mouseX, mouseY, button);
        for (Component child : new ArrayList<>(children)) child.mouseClicked(mouseX, mouseY, button);
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
        trackMouse(mouseX, mouseY);
        onMouseUp(mouseX, mouseY, button);
        onMouseReleased(mouseX, mouseY, button);
        for (Component child : new ArrayList<>(children)) child.mouseReleased(mouseX, mouseY, button);
    }

    public void onMouseDragged(int mouseX, int mouseY, int button) {
        trackMouse(mouseX, mouseY);
        for (Component child : new ArrayList<>(children)) child.onMouseDragged(mouseX, mouseY, button);
    }

    public void onScroll(int delta) {
        for (Component child : new ArrayList<>(children)) child.onScroll(delta);
    }

    public void keyTyped(char character, int keyCode) {
        for (Component child : new ArrayList<>(children)) child.keyTyped(character, keyCode);
    }

    public void onMouseDown(int mouseX, int mouseY, int button) {
    }

    public void onMouseClicked(int mouseX, int mouseY, int button) {
    }

    public void onMouseUp(int mouseX, int mouseY, int button) {
    }

    public void onMouseReleased(int mouseX, int mouseY, int button) {
    }

    /**
     * Hook for widgets that hold a value (sliders override it); empty here.
     */
    protected void onValueChanged() {
    }

    public void tick() {
        for (Component child : new ArrayList<>(children)) child.tick();
    }

    private void trackMouse(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // After every press, release or drag, lastMouseX equals mouseX.
        this.lastMouseX = mouseX;
    }

    /**
     * Runs the click action when this component takes input and the mouse is over it.
     */
    protected void handleClick() {
        // All three must hold. Hover uses the bounds of the last draw, so a never-drawn component
        // has zero size and is never hovered.
        if (action != null && isEnabled() && isHovered()) {
            action.run();
        }
    }

    /**
     * Whether the context's mouse is inside the bounds this component was last drawn with.
     */
    public boolean isHovered() {
        // The mouse is in screen pixels and the bounds are in GUI pixels, so the scale of the last
        // draw converts between them.
        return ColorUtil.isInside(state.getMouseX(), state.getMouseY(), x, y, width, height, scale);
    }

    protected boolean isWithinBounds() {
        return isHovered();
    }

    protected boolean isHoverActive() {
        return isHovered() && !state.isHidden();
    }

    /**
     * The given color while the mouse is over this component and not taken by an overlay, else 0.
     */
    protected int resolveHoverColor(RenderContext.MouseState mouse, int color) {
        // A hidden mouse belongs to an overlay, so no hover colour is given.
        if (mouse.hidden) return 0;
        return ColorUtil.isInside(mouse.x, mouse.y, x, y, width, height, scale) ? color : 0;
    }

    /**
     * True once the mouse has rested on this component for at least delay milliseconds.
     */
    protected boolean shouldDrawTooltip(RenderContext context, int delay) {
        // hoverStart >= 0 means the last update saw hover. With delay 500, the tooltip shows from
        // 500 ms after the mouse arrived.
        return isHovered() && !context.isHidden() && hoverStart >= 0 && context.getTime() - hoverStart >= delay;
    }

    protected void renderFrame(int x, int y, int width, int height) {
        // Four 1-pixel lines inside the box edges, so the frame does not enlarge the box.
        ColorUtil.drawRect(x, y, width, 1, ColorUtil.LINE_COLOR, 0);
        ColorUtil.drawRect(x, y + height - 1, width, 1, ColorUtil.LINE_COLOR, 0);
        ColorUtil.drawRect(x, y, 1, height, ColorUtil.LINE_COLOR, 0);
        ColorUtil.drawRect(x + width - 1, y, 1, height, ColorUtil.LINE_COLOR, 0);
    }

    protected void drawOverlay() {
        if (isHoverActive()) {
            ColorUtil.fillRect(x, y, width, height, ColorUtil.DEFAULT_BORDER);
        }
    }

    protected List<String> getTooltipLines() {
        // A supplier wins over fixed lines. A String splits on newlines, a List's items go through
        // String.valueOf, and anything else gives no tooltip.
        if (tooltipSupplier != null) {
            Object value = tooltipSupplier.get();
            if (value instanceof String) return Arrays.asList(((String) value).split("\n"));
            if (value instanceof List) {
                List<String> lines = new ArrayList<>();
                for (Object line : (List<?>) value) lines.add(String.valueOf(line));
                return lines;
            }
            return null;
        }
        return tooltipLines;
    }

    public void setTooltip(String tooltip) {
        // null clears the tooltip, and setting lines drops any supplier.
        setTooltipLines(tooltip == null ? null : Arrays.asList(tooltip.split("\n")));
    }

    public void setTooltipLines(List<String> lines) {
        this.tooltipLines = lines;
        this.tooltipSupplier = null;
    }

    /**
     * The supplier is asked on every hovered frame and may give a String or a List of lines.
     */
    public void setTooltipSupplier(Supplier<?> supplier) {
        // Fixed lines are kept but ignored while a supplier is set.
        this.tooltipSupplier = supplier;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void setOnClick(Runnable action) {
        // Same field as setAction, so the later call wins.
        this.action = action;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return true;
    }

    /**
     * A modal component takes the mouse from everything under it while it is shown.
     */
    public boolean isModal() {
        return false;
    }

    public void setTint(float[] tint) {
        this.tint = tint;
    }

    public void addChild(Component child) {
        children.add(child);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(Component other) {
        // Orders by zIndex only, so equal zIndex compares as 0 and stable sorts keep insertion
        // order.
        return Integer.compare(zIndex, other.zIndex);
    }
}
