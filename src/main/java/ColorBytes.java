/**
 * Red, green, blue and alpha kept as signed bytes (200 is stored as -56).
 */
public abstract class ColorBytes implements java.io.Serializable {
    public byte red;
    public byte green;
    public byte blue;
    public byte alpha;

    public ColorBytes(byte red, byte green, byte blue, byte alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Reads red, green, blue and alpha from the first four bytes.
     */
    public ColorBytes(byte[] bytes) {
        this(bytes[0], bytes[1], bytes[2], bytes[3]);
    }

    public ColorBytes(ColorBytes other) {
        this(other.red, other.green, other.blue, other.alpha);
    }

    public ColorBytes() {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorBytes)) return false;
        ColorBytes other = (ColorBytes) o;
        return red == other.red && green == other.green && blue == other.blue && alpha == other.alpha;
    }

    @Override
    public int hashCode() {
        return ((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }
}
