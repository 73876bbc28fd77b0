import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.lwjgl.opengl.GL11;

/**
 * Colours of the GUI and the drawing helpers: shapes go through the host's tessellator and text
 * through the host font.
 */
public class ColorUtil {
    public static final int PANEL_COLOR = argb(200, 14, 20, 36);
    public static final int BACKGROUND = argb(255, 29, 40, 71);
    public static final int BACKGROUND_COLOR = argb(255, 29, 40, 71);
    public static final int HOVER_BACKGROUND_COLOR = argb(255, 255, 255, 255);
    public static final int DEFAULT_BACKGROUND = argb(160, 29, 40, 71);
    public static final int DEFAULT_BORDER = argb(64, 255, 255, 255);
    public static final int LINE_COLOR = argb(255, 90, 106, 140);
    public static final int HANDLE_COLOR = argb(255, 255, 255, 255);
    public static final int TEXT_COLOR = argb(255, 255, 255, 255);

    public static int rgba(int r, int g, int b, int a) {
        // Only reorders to argb; each channel is masked to 8 bits, so 256 becomes 0.
        return argb(a, r, g, b);
    }

    public static int argb(int a, int r, int g, int b) {
        // For example, argb(160, 29, 40, 71) = 0xA01D2847.
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
    }

    /**
     * Whether the mouse, given in screen pixels, is inside a box given in pixels of the scaled GUI.
     */
    public static boolean isInside(int mouseX, int mouseY, int x, int y, int width, int height, float scale) {
        // The mouse is divided by scale to reach GUI pixels, and the right and bottom edges are
        // exclusive. At scale 2, mouse 20 maps to 10.
        float mx = mouseX / scale, my = mouseY / scale;
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    public static void fillRect(float x, float y, float width, float height, int color) {
        fillRect(x, y, width, height, color, 0);
    }

    /**
     * Fills the box with the colour as one quad through the host's tessellator; the corner radius is
     * not drawn.
     */
    public static void fillRect(float x, float y, float width, float height, int color, int radius) {
        // Shift then mask, so a colour with alpha above 127 (a negative int) still gives alpha in
        // 0..255.
        float a = (color >> 24 & 0xFF) / 255f, r = (color >> 16 & 0xFF) / 255f, g = (color >> 8 & 0xFF) / 255f, b = (color & 0xFF) / 255f;
        TessellatorHolder tessellator = GameClient.getInstance().getTessellator();
        GlMatrix.disableTexture2D();
        GlMatrix.enableBlend();
        // Colour is blended by source alpha, while the written alpha is the source alpha alone.
        GlMatrix.blendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
        VertexBuilder buffer = tessellator.getBuffer();
        buffer.begin(GL11.GL_QUADS, VertexFormats.POSITION_COLOR);
        buffer.pos(x, y, 0).color(r, g, b, a).endVertex();
        buffer.pos(x, y + height, 0).color(r, g, b, a).endVertex();
        buffer.pos(x + width, y + height, 0).color(r, g, b, a).endVertex();
        buffer.pos(x + width, y, 0).color(r, g, b, a).endVertex();
        tessellator.draw();
        // Blend goes off and textures come back on, so later textured draws start from that state.
        GlMatrix.disableBlend();
        GlMatrix.enableTexture2D();
    }

    public static void drawRect(float x, float y, float width, float height, int color, int radius) {
        fillRect(x, y, width, height, color, radius);
    }

    public static void drawRoundedRect(float x, float y, float width, float height, int color, int radius) {
        fillRect(x, y, width, height, color, radius);
    }

    public static void drawCenteredString(String text, int x, int y, int width, int height, int color) {
        FontRenderer font = GameClient.getInstance().getFontRenderer();
        // Integer halving centres the text, rounding odd leftovers toward the left and top.
        font.drawString(text, x + width / 2 - font.getStringWidth(text) / 2, y + height / 2 - font.fontHeight / 2, color);
    }

    /**
     * Draws the player holding the given pets and loadouts, as the preview does: the preview data is
     * handed to RenderState and the host's entity renderer draws the player.
     */
    public static void drawPets(float tickLength, float zoom, Set<UUID> ids, Map<UUID, PetLoadout> loadouts, PartyPlayer player) {
        // The preview data is stored even when there is no player to draw.
        RenderState.previewTickLength = tickLength;
        RenderState.previewZoom = zoom;
        RenderState.previewIds = ids;
        RenderState.previewLoadouts = loadouts;
        if (player == null) return;
        GlMatrix.pushMatrix();
        // Zoom scales all three axes; the push and pop keep it from reaching later draws.
        GlMatrix.scale(zoom, zoom, zoom);
        // Marks the draw as a preview only while renderLayer runs.
        RenderState.active = true;
        HeadRenderer.instance.body.renderLayer(player, LayerContext.NORMAL, parts -> RenderState.guiRenderer.render(tickLength, null), tickLength);
        RenderState.active = false;
        GlMatrix.popMatrix();
    }
}
