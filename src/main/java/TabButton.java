import java.util.function.BooleanSupplier;

/**
 * A tab of the category column: a labelled button drawn highlighted while its page is active.
 * The number orders it among the other elements (its zIndex).
 */
public class TabButton extends TextWidget {
    private final BooleanSupplier active;

    public TabButton(int order, Runnable action, BooleanSupplier active, String label) {
        super(label, action);
        this.zIndex = order;
        this.active = active;
        setTooltip(label);
    }

    public boolean isActive() {
        return active.getAsBoolean();
    }

    @Override
    public void draw(int x, int y, int width, int height, RenderContext context) {
        // Set on every draw from the supplier, so the highlight follows the page with no separate
        // update.
        this.enabled = isActive();
        super.draw(x, y, width, height, context);
    }
}
