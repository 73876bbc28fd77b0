import java.awt.image.BufferedImage;

/**
 * A texture holding one icon image at a time; each image set is uploaded to it before use.
 */
public class IconTexture {
    /**
     * One GL texture is made per instance and reused for every image set.
     */
    private final int glTextureId = GlTextures.generateTexture();

    public void setImage(BufferedImage image) {
        GlTextures.upload(glTextureId, image, false, false);
    }

    public int getGlTextureId() {
        return glTextureId;
    }
}
