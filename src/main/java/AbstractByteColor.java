import java.io.Serializable;

/**
 * Red, green and blue kept as signed bytes (200 is stored as -56).
 */
public abstract class AbstractByteColor implements Serializable {
    public byte red;
    public byte green;
    public byte blue;

    public AbstractByteColor(byte red, byte green, byte blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Reads red, green and blue from the first three bytes.
     */
    public AbstractByteColor(byte[] bytes) {
        // Needs at least three bytes or indexing throws; bytes past the third are ignored.
        this(bytes[0], bytes[1], bytes[2]);
    }

    public AbstractByteColor(AbstractByteColor other) {
        this(other.red, other.green, other.blue);
    }

    /**
     * Leaves every channel at 0.
     */
    public AbstractByteColor() {
    }
}
