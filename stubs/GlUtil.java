// Host stand-in: the game's GL helper; the bound texture id is kept.
public final class GlUtil {
    public static int boundTexture;

    private GlUtil() {}

    public static void bindTexture(int textureId) { boundTexture = textureId; }
}
