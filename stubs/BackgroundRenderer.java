// Host stand-in: the game's Gui base (z level and quad drawing helpers, which draw nothing).
public class BackgroundRenderer {
    public float zDepth;

    public static void drawBackground(float z, int x, int y, int width, int height, int color) {}

    public static void drawTexture(TextRenderer renderer, int x, int y, float u, float v, float width, float height, float textureWidth, float textureHeight) {}

    public static void drawSprite(Tessellator tessellator, int x, int y, float u, float v, float uWidth, float vHeight, int width, int height, int textureWidth, int textureHeight) {}
}
