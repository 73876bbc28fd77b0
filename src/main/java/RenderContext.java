import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State shared by everything drawn in one frame of a screen: screen size, GUI scale, time, mouse,
 * the tooltip to show and renders deferred to the end of the frame.
 */
public class RenderContext {
    private int width, height;
    /**
     * Starts at 1, so a context whose scale is never set draws unscaled.
     */
    private double scale = 1;
    private long time;
    private int mouseX, mouseY;
    private boolean hidden;
    private boolean dirty;
    private List<String> tooltip;
    private final List<Runnable> deferredRenders = new ArrayList<>();

    public static class MouseState {
        public final int x, y;
        public final boolean hidden;

        public MouseState(int x, int y, boolean hidden) {
            this.x = x;
            this.y = y;
            this.hidden = hidden;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public void setMouse(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public MouseState getMouseState() {
        // A snapshot: later setMouse or setHidden calls do not change an object already returned.
        return new MouseState(mouseX, mouseY, hidden);
    }

    /**
     * True while the mouse is taken by something drawn above the screen (an overlay), so hover
     * effects under it are not shown.
     */
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }


    public void markDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public List<String> getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        // Null clears the tooltip. Otherwise the text is split into lines, so "a\nb" gives two
        // lines. The resulting list has a fixed size, so lines cannot be added to it.
        this.tooltip = tooltip == null ? null : Arrays.asList(tooltip.split("\n"));
    }

    public void setTooltip(List<String> tooltip) {
        // The list is kept as given, not copied.
        this.tooltip = tooltip;
    }

    public List<Runnable> getDeferredRenders() {
        // This is the live list. Callers add to it, and this class never runs or clears it.
        return deferredRenders;
    }
}
