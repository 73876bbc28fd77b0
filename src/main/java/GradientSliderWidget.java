/*
 * A 0-to-1 slider whose background is a horizontal colour gradient and whose handle shows the
 * colour for the current value. The background is drawn as narrow quads, each coloured by colorMap
 * at its fraction of the widget width. setColorMap must be called before either draw method runs.
 */
import it.unimi.dsi.fastutil.floats.Float2IntFunction;

import org.lwjgl.opengl.GL11;

public class GradientSliderWidget extends SliderWidget {
    private Float2IntFunction colorMap;

    public GradientSliderWidget() {
        super(0, 1, 0.01f);
    }

    @Override
    protected void onValueChanged() {
    }

    @Override
    protected void drawBackground() {
        // The slider step doubles as the width of each gradient strip.
        float lineWidth = this.getStep();
        int width = this.getWidth();

        TessellatorHolder instance = GameClient.getInstance().getTessellator();
        GlMatrix.disableTexture2D();
        GlMatrix.enableBlend();
        // Standard alpha blending is used for colour, and the destination alpha is overwritten.
        GlMatrix.blendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
        // Smooth shading interpolates the vertex colours across each quad.
        GlMatrix.shadeModel(GL11.GL_SMOOTH);
        VertexBuilder buffer = instance.getBuffer();
        buffer.begin(GL11.GL_QUADS, VertexFormats.POSITION_COLOR);

        for (float i = 0; i < width - lineWidth; i += lineWidth) {
            // The colour is sampled at the strip's fraction of the width; with a width of 100, the
            // strip at i = 50 uses colorMap.get(0.5).
            int color = colorMap.get(i / width);

            float a = 1f;
            // Unpacks 0xRRGGBB and ignores the top byte, so 0xFF8000 gives r = 1, g ≈ 0.502 and b
            // = 0, with alpha fixed at 1.
            float r = (color >> 16 & 0xFF) / 255f;
            float g = (color >> 8 & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            // Top-left, bottom-left, bottom-right and top-right form one quad.
            buffer.pos(x + i, y, 0).color(r, g, b, a).endVertex();
            buffer.pos(x + i, y + height, 0).color(r, g, b, a).endVertex();
            buffer.pos(x + i + lineWidth, y + height, 0).color(r, g, b, a).endVertex();
            buffer.pos(x + i + lineWidth, y, 0).color(r, g, b, a).endVertex();
        }
        instance.draw();

        // Restores flat shading, turns blending off and texturing back on so later drawing is not
        // affected.
        GlMatrix.shadeModel(GL11.GL_FLAT);
        GlMatrix.disableBlend();
        GlMatrix.enableTexture2D();
    }

    @Override
    protected void drawHandle(float handX) {
        // The handle is filled with the gradient colour at the slider's current value.
        int color = colorMap.get(getValue());
        ColorUtil.drawRect(x + handX + 2, y + 1, 4, 4, color, 0);
    }

    public void setColorMap(Float2IntFunction colorMap) {
        this.colorMap = colorMap;
    }
}
