import java.awt.Color;
import java.io.Serializable;

/**
 * An {@link Serializable} 4-byte color (having red, green, blue, and alpha* channels)
 */
public class ByteColor2 extends ColorBytes implements Serializable {
	
	static final long serialVersionUID = -105080578052502155L;
	
	
	/**
	 * {@link ByteColor2} equivalent of New {@link ColorBytes}
	 */
	public ByteColor2() {}
	
	
	/**
	 * Instantiates a new {@link ByteColor2} from byte values for rgba
	 * @param r red
	 * @param g green
	 * @param b blue
	 * @param a {@link ByteColor2} opacity*
	 */
	public ByteColor2(byte r, byte g, byte b, byte a) {
		super(r,g,b,a);
	}

	/**
	 * Instantiates a new {@link ByteColor2} from a byte array of 4 values (r, g, b, a)
	 * @param byte4
	 */
	public ByteColor2(byte[] byte4) {
		super(byte4);
	}

	/**
	 * Instantiates a new {@link ByteColor2} from another {@link ByteColor2} instance
	 * @param other
	 */
	public ByteColor2(ByteColor2 other) {
		super(other);
	}

	/**
	 * Instantiates a new {@link ByteColor2} from a {@link ColorBytes} instance
	 * @param ByteColor2
	 */
	public ByteColor2(ColorBytes ByteColor2) {
		super(ByteColor2);
	}

	/**
	 * Instantiates a new {@link ByteColor2} from a {@link Color} instance
	 * @param Color
	 */
	public ByteColor2(Color Color) {
		// Color channels run from 0 to 255; casting to byte turns values above 127 negative, for
		// example 200 becomes -56.
		super((byte) Color.getRed(),(byte) Color.getGreen(),(byte) Color.getBlue(),(byte) Color.getAlpha());
	}
	
	
	/**
	 * Sets the internal (byte) RGBA values of this {@link ByteColor2} to match those of the provided {@link Color}
	 * 
	 * @param Color - The {@link Color} to match
	 */
	public final void setColor(Color Color) {
		// Each channel is overwritten in place, alpha included, so an opaque Color resets alpha to
		// 255.
		red = (byte) Color.getRed();
		green = (byte) Color.getGreen();
		blue = (byte) Color.getBlue();
		alpha = (byte) Color.getAlpha();
	}
	
	/**
	 * @return this {@link ByteColor2} as a new {@link Color} instance
	 */
	public final Color getColor() {
		// Masking with 0xff undoes the signed storage, so a stored -56 reads back as 200 and a
		// round trip through Color keeps every channel.
		int rInt = (int) (red & 0xff );
		int gInt = (int) (green & 0xff );
		int bInt = (int) (blue & 0xff );
		int aInt = (int) (alpha & 0xff );
		return new Color(rInt, gInt, bInt, aInt);
	}
}
