/*
 * Keeps the screen's components in one list and feeds them per-frame state through a shared render
 * context. drawScreen refreshes the size, mouse, time and modal flag; components push tooltips
 * into the context while they draw, and renderPopups draws and then clears that tooltip. Mouse,
 * scroll and key input go to a copy of the list ordered by falling zIndex, and the first element
 * that throws InputConsumed ends the dispatch.
 */
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Base of the program's screens: one element list (sorted by zIndex) and one render context.
 * Input goes to the elements from the highest zIndex down; an InputConsumed stops it.
 */
public class BaseScreen extends BackgroundRenderer {
    protected final List<Component> elements = new ArrayList<>();
    protected final RenderContext renderContext = new RenderContext();
    protected GameClient mc = GameClient.getInstance();
    protected TextRenderer fontRenderer;
    protected List<String> hoverText;
    protected int width = 854, height = 480;

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderContext.setSize(width, height);
        renderContext.setMouse(mouseX, mouseY);
        renderContext.setTime(System.currentTimeMillis());
        // Cleared at the start of each frame, so only components hovered in this frame can leave a
        // tooltip for renderPopups.
        renderContext.setTooltip((List<String>) null);
        boolean hidden = false;
        // One modal element is enough to mark the context hidden, which turns off hover effects
        // and tooltips in every component for this frame.
        for (Component element : elements) hidden |= element.isModal();
        renderContext.setHidden(hidden);
    }

    public void onOpen() {
        renderContext.setSize(width, height);
    }

    public void onClose() {
    }

    public void addElement(Component element) {
        elements.add(element);
        // Sorting by the natural order (zIndex ascending) after each add keeps the list in
        // back-to-front order.
        elements.sort(null);
    }

    public void tick() {
        // Iterates a copy so an element may add or remove elements while it ticks.
        for (Component element : new ArrayList<>(elements)) element.tick();
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        renderContext.setMouse(mouseX, mouseY);
        try {
            for (Component element : inputOrder()) element.mouseClicked(mouseX, mouseY, button);
        } catch (InputConsumed ignored) {
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
        renderContext.setMouse(mouseX, mouseY);
        try {
            for (Component element : inputOrder()) element.mouseReleased(mouseX, mouseY, button);
        } catch (InputConsumed ignored) {
        }
    }

    public void mouseDragged(int mouseX, int mouseY, int button) {
        renderContext.setMouse(mouseX, mouseY);
        try {
            for (Component element : inputOrder()) element.onMouseDragged(mouseX, mouseY, button);
        } catch (InputConsumed ignored) {
        }
    }

    public void mouseScrolled(int delta) {
        try {
            for (Component element : inputOrder()) element.onScroll(delta);
        } catch (InputConsumed ignored) {
        }
    }

    public void keyTyped(char character, int keyCode) {
        try {
            for (Component element : inputOrder()) element.keyTyped(character, keyCode);
        } catch (InputConsumed ignored) {
        }
    }

    private List<Component> inputOrder() {
        List<Component> order = new ArrayList<>(elements);
        // Reversed so the top element gets input first; the sort is stable, so elements with equal
        // zIndex keep their list order.
        order.sort(Comparator.comparingInt((Component c) -> c.zIndex).reversed());
        return order;
    }

    /**
     * Draws the lines as a tooltip next to the mouse position, one font line apart.
     */
    public void drawHoveringText(List<String> lines, int x, int y) {
        if (lines == null || lines.isEmpty()) return;
        FontRenderer font = fontRenderer != null ? fontRenderer : GameClient.getInstance().getFontRenderer();
        int textWidth = 0;
        for (String line : lines) textWidth = Math.max(textWidth, font.getStringWidth(line));
        int left = x + 12, top = y - 12;
        // The box is padded by 3 pixels on each side: for two lines and a font height of 9 it is
        // 2*10+5 = 25 pixels tall and starts 15 pixels above the mouse.
        ColorUtil.fillRect(left - 3, top - 3, textWidth + 6, lines.size() * (font.fontHeight + 1) + 5, ColorUtil.PANEL_COLOR);
        for (String line : lines) {
            font.drawStringWithShadow(line, left, top, -1);
            top += font.fontHeight + 1;
        }
    }

    /**
     * Draws the tooltip that this frame's components pushed to the context, then clears it.
     */
    public void renderPopups() {
        List<String> tooltip = renderContext.getTooltip();
        if (tooltip != null) {
            drawHoveringText(tooltip, renderContext.getMouseX(), renderContext.getMouseY());
            renderContext.setTooltip((List<String>) null);
        }
    }
}
