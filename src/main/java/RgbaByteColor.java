import java.awt.Color;
import java.io.Serializable;

/**
 * An {@link Serializable} 4-byte color (having red, green, blue, and alpha* channels)
 */
public class RgbaByteColor extends AbstractRgbaByteColor implements Serializable {
	
	/**
	 * Keeps the serialized form readable for as long as this value stays the same.
	 */
	static final long serialVersionUID = -105080578052502155L;
	
	
	/**
	 * A new {@link RgbaByteColor} with every channel 0
	 */
	public RgbaByteColor() {}
	
	
	/**
	 * Instantiates a new {@link RgbaByteColor} from byte values for rgba
	 * @param r red
	 * @param g green
	 * @param b blue
	 * @param a {@link RgbaByteColor} opacity*
	 */
	public RgbaByteColor(byte r, byte g, byte b, byte a) {
		// Channels are signed bytes: full intensity is passed as (byte) 255 and stored as -1. Read
		// through getColor to get 0 to 255.
		super(r,g,b,a);
	}

	/**
	 * Instantiates a new {@link RgbaByteColor} from a byte array of 4 values (r, g, b, a)
	 * @param byte4
	 */
	public RgbaByteColor(byte[] byte4) {
		// Reads the channels in r, g, b, a order.
		super(byte4);
	}

	/**
	 * Instantiates a new {@link RgbaByteColor} from another {@link RgbaByteColor} instance
	 * @param other
	 */
	public RgbaByteColor(RgbaByteColor other) {
		super(other);
	}

	/**
	 * Instantiates a new {@link RgbaByteColor} from a {@link AbstractRgbaByteColor} instance
	 * @param other
	 */
	public RgbaByteColor(AbstractRgbaByteColor other) {
		super(other);
	}

	/**
	 * Instantiates a new {@link RgbaByteColor} from a {@link Color} instance
	 * @param color
	 */
	public RgbaByteColor(Color color) {
		// Color channels run from 0 to 255; casting to byte turns values above 127 negative, for
		// example 200 becomes -56.
		super((byte) color.getRed(),(byte) color.getGreen(),(byte) color.getBlue(),(byte) color.getAlpha());
	}
	
	
	/**
	 * Sets the internal (byte) RGBA values of this {@link RgbaByteColor} to match those of the provided {@link Color}
	 * 
	 * @param color - The {@link Color} to match
	 */
	public final void setColor(Color color) {
		// Each channel is overwritten in place, alpha included, so an opaque Color resets alpha to
		// 255.
		red = (byte) color.getRed();
		green = (byte) color.getGreen();
		blue = (byte) color.getBlue();
		alpha = (byte) color.getAlpha();
	}
	
	/**
	 * @return this {@link RgbaByteColor} as a new {@link Color} instance
	 */
	public final Color getColor() {
		// Masking with 0xff undoes the signed storage, so a stored -56 reads back as 200 and a
		// round trip through Color keeps every channel.
		return new Color(red & 0xff, green & 0xff, blue & 0xff, alpha & 0xff);
	}
}
