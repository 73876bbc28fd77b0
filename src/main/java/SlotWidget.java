import java.util.Arrays;
import java.util.function.IntSupplier;

/**
 * A widget representing a single, selectable slot.
 * <p> This class handles the rendering of the slot's appearance (color, image, description)
 * and its selection state. </p>
 */
class SlotWidget extends Component {
    private final ColorEntry slot;

    private final IntSupplier selectedIndexSupplier;

    /**
     * Constructs a new {@code SlotWidget}.
     *
     * @param slot The {@link ColorEntry} data for this slot.
     * @param selectedIndexSupplier A supplier that provides the currently selected slot's index.
     * @param onSelect A {@link Runnable} to execute when this slot is clicked.
     */
    public SlotWidget(ColorEntry slot, IntSupplier selectedIndexSupplier, Runnable onSelect) {
        this.slot = slot;
        this.selectedIndexSupplier = selectedIndexSupplier;
        this.action = onSelect;
    }

    /**
     * Checks if this slot is the currently selected one.
     *
     * @return {@code true} if this slot's index matches the one from the supplier.
     */
    public boolean isSelected() {
        return selectedIndexSupplier.getAsInt() == slot.getIndex();
    }

    /**
     * {@inheritDoc}
     * Renders the slot's symbol/image and its border. If the slot has a description,
     * it also generates a tooltip on hover.
     */
    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        // The border is drawn first at full opacity when selected and at alpha 71 otherwise, so
        // the selection shows through the fill drawn over it.
        ColorUtil.drawRect(x, y, width, height, ColorUtil.rgba(255, 255, 255, isSelected() ? 255 : 71), 0);
        // A color of 0 takes precedence over any image and is drawn as an "x" marker.
        if (slot.getColor() == 0) {
            GameClient.getInstance().getRenderer().drawString("x", x + 3.5f, y + 1.5f, ColorUtil.TEXT_COLOR, false);
        } else if (slot.getImage() != null) {
            // The shared icon list holds one image at a time, so it is set just before binding its
            // texture for this slot.
            ColorSelector.getIconList().setImage(slot.getImage());
            GlUtil.bindTexture(ColorSelector.getIconList().getGlTextureId());
            // The 8x8 texture sits 2 pixels in from the slot's origin, inside the border.
            BackgroundRenderer.drawTexture(
                    GameClient.getInstance().getRenderer(),
                    x + 2, y + 2, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f
            );
        } else {
            // The fill is inset 2 pixels on every side, so width and height shrink by 4 to leave
            // the border visible.
            ColorUtil.drawRect(x + 2, y + 2, width - 4, height - 4, slot.getColor(), 0);
        }
        if (slot.getDescription() != null) {
            if (shouldDrawTooltip(context, 0)) {
                // Each newline in the description becomes a separate tooltip line.
                context.setTooltip(Arrays.asList(slot.getDescription().split("\n")));
            }
        }
    }
}
