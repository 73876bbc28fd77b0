import java.io.Serializable;

/**
 * Red, green, blue and alpha kept as signed bytes (200 is stored as -56).
 */
public abstract class AbstractRgbaByteColor implements Serializable {
    public byte red;
    public byte green;
    public byte blue;
    public byte alpha;

    public AbstractRgbaByteColor(byte red, byte green, byte blue, byte alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Reads red, green, blue and alpha from the first four bytes.
     */
    public AbstractRgbaByteColor(byte[] bytes) {
        // Needs at least four bytes or indexing throws; bytes past the fourth are ignored.
        this(bytes[0], bytes[1], bytes[2], bytes[3]);
    }

    public AbstractRgbaByteColor(AbstractRgbaByteColor other) {
        this(other.red, other.green, other.blue, other.alpha);
    }

    /**
     * Leaves every channel at 0, so alpha is 0 as well.
     */
    public AbstractRgbaByteColor() {
    }
}
