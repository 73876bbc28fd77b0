/**
 * An uploaded GL texture and its size.
 */
public class TextureHandle {
    /**
     * The GL texture id. It and the size are fixed once the handle is made.
     */
    public final int id;
    public final int width;
    public final int height;

    public TextureHandle(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }
}
