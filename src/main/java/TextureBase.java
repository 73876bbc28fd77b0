/**
 * A texture by name and size whose drawn region may move with time.
 */
public abstract class TextureBase {
    public TextureBase(String name, int size) {
    }

    /** True once the texture has nothing more to show at this time. */
    public abstract boolean isOutOfRange(long time);

    /** Pixel offset of the region shown at this time. */
    public abstract int getTextureOffset(long time);
}
