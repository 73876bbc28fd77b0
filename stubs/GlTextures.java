// Host stand-in: the game's GL texture utility; ids are counted and uploads recorded.
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public final class GlTextures {
    private static int nextId = 1;
    public static final Map<Integer, BufferedImage> uploaded = new HashMap<>();

    private GlTextures() {}

    public static int generateTexture() { return nextId++; }

    public static void upload(int textureId, BufferedImage image, boolean blur, boolean clamp) {
        uploaded.put(textureId, image);
    }
}
