import java.awt.image.BufferedImage;

/**
 * A texture holding one icon image at a time; the image is replaced before each use.
 */
public class IconTexture {
    private static int nextId = 1;

    private final int glTextureId = nextId++;
    private BufferedImage image;

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    public int getGlTextureId() {
        return glTextureId;
    }
}
