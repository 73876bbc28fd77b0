/*
 * Turns an image stream, looked up by resource path in a map the caller supplies, into a GL
 * texture wrapped in a TextureHandle. Callers reach it through a single instance that is created
 * on first use. A missing key or an image that cannot be decoded is logged and yields null rather
 * than an exception. Handles made through loadTexture carry a width and height of 0, because it
 * passes zeros for every size argument.
 */
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Map;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

public final class TextureLoader {
    private static TextureLoader instance = null;

    private TextureLoader() {
    }

    public static TextureLoader getInstance() {
        if (instance == null) {
            instance = new TextureLoader();
        }

        return instance;
    }

    public TextureHandle loadTexture(Map<String, InputStream> streams, String resourcePath) {
        return this.loadTextureInternal(streams, resourcePath, 0, 0, 0, 0);
    }

    private TextureHandle loadTextureInternal(Map<String, InputStream> streams, String resourcePath, int textureOffsetX, int textureOffsetY, int textureWidth, int textureHeight) {
        if (!streams.containsKey(resourcePath)) {
            GameClient.logger.error("Obj texture loader was unable to locate resource {}", resourcePath);

            return null;
        } else {
            BufferedImage bufferedImage;
            try {
                bufferedImage = ImageIO.read(streams.get(resourcePath));
                // ImageIO answers null, not an exception, for bytes no reader understands.
                if (bufferedImage == null) throw new IIOException("Unknown image format");
            } catch (Exception e) {
                GameClient.logger.error("Obj texture loader was unable to load texture with path {}", resourcePath, e);

                return null;
            }

            // The texture ID is generated only after a successful decode, so a failed load creates
            // no GL texture.
            int textureId = GlTextures.generateTexture();
            GlTextures.upload(textureId, bufferedImage, false, false);

            return new TextureHandle(textureId, textureWidth, textureHeight);
        }
    }
}
