import java.awt.Color;

/**
 * Three gradient sliders side by side for hue, saturation and brightness. The saturation and
 * brightness tracks show the colours reachable from the current hue.
 */
public class HsbSliderWidget extends Component {
    private static final int GAP = 2;

    private final GradientSliderWidget hue = new GradientSliderWidget();
    private final GradientSliderWidget saturation = new GradientSliderWidget();
    private final GradientSliderWidget brightness = new GradientSliderWidget();
    private Runnable onChange;
    private boolean updating;

    public HsbSliderWidget() {
        hue.setColorMap(v -> Color.HSBtoRGB(v, 1, 1));
        // The saturation and brightness tracks read the other sliders' current values, so their
        // colours follow hue changes.
        saturation.setColorMap(v -> Color.HSBtoRGB(hue.getValue(), v, brightness.getValue()));
        brightness.setColorMap(v -> Color.HSBtoRGB(hue.getValue(), saturation.getValue(), v));
        // Starts at white: hue 0, saturation 0, brightness 1.
        setValue(new float[]{0, 0, 1});
        for (GradientSliderWidget slider : new GradientSliderWidget[]{hue, saturation, brightness}) {
            slider.setOnChange(this::changed);
            addChild(slider);
        }
    }

    private void changed() {
        if (!updating && onChange != null) onChange.run();
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Sets hue, saturation and brightness (each 0..1) without running the change callback.
     */
    public void setValue(float[] hsb) {
        // A null array or one with fewer than three values is ignored and leaves all sliders
        // unchanged.
        if (hsb == null || hsb.length < 3) return;
        // updating makes changed() skip the callback while the three sliders are set. The finally
        // block clears it even if a setter throws.
        updating = true;
        try {
            hue.setValue(hsb[0]);
            saturation.setValue(hsb[1]);
            brightness.setValue(hsb[2]);
        } finally {
            updating = false;
        }
    }

    public float[] getValue() {
        return new float[]{hue.getValue(), saturation.getValue(), brightness.getValue()};
    }

    @Override
    public void draw(int x, int y, int width, int height, RenderContext context) {
        super.draw(x, y, width, height, context);
        // Two gaps come off first. For example, width 101 gives (101 - 4) / 3 = 32 per slider, and
        // the 1 pixel left over stays empty at the right.
        int sliderWidth = (width - 2 * GAP) / 3;
        hue.render(x, y, sliderWidth, height, context);
        saturation.render(x + sliderWidth + GAP, y, sliderWidth, height, context);
        brightness.render(x + 2 * (sliderWidth + GAP), y, sliderWidth, height, context);
    }

    /**
     * A drag over a slider that is not being dragged yet moves it to the mouse as well.
     */
    @Override
    public void onMouseDragged(int mouseX, int mouseY, int button) {
        super.onMouseDragged(mouseX, mouseY, button);
        for (GradientSliderWidget slider : new GradientSliderWidget[]{hue, saturation, brightness}) {
            // Every slider under the mouse that is not yet dragging is moved, not only the first.
            if (!slider.isDragging() && ColorUtil.isInside(mouseX, mouseY, slider.x, slider.y, slider.width, slider.height, slider.scale)) {
                slider.dragToMouseX(mouseX);
            }
        }
    }
}
