/*
 * Stores an RGB color as three signed bytes in the red, green and blue fields inherited from
 * AbstractByteColor, and converts to and from java.awt.Color.
 */
import java.awt.Color;
import java.io.Serializable;

public class ByteColor extends AbstractByteColor implements Serializable {
   static final long serialVersionUID = 6632576088353444794L;

   public ByteColor(byte red, byte greenByte, byte blueByte) {
      super(red, greenByte, blueByte);
   }

   public ByteColor(byte[] bytes) {
      super(bytes);
   }

   public ByteColor(ByteColor other) {
      super(other);
   }

   public ByteColor(AbstractByteColor other) {
      super(other);
   }

   public ByteColor(Color original) {
      super((byte)original.getRed(), (byte)original.getGreen(), (byte)original.getBlue());
   }

   public ByteColor() {
   }

   public final void setColor(Color original) {
      this.red = (byte)original.getRed();
      this.green = (byte)original.getGreen();
      this.blue = (byte)original.getBlue();
   }

   public final Color toColor() {
      // Masking with 0xFF undoes the signed byte cast, so a stored -56 reads back as 200 and not
      // as a negative value that Color would reject.
      int r = this.red & 0xFF;
      int g = this.green & 0xFF;
      int b = this.blue & 0xFF;
      return new Color(r, g, b);
   }
}
