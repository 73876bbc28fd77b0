import java.io.Serializable;

/**
 * Serializable four-float value whose storage and behavior come entirely from Matrix4fReadable.
 */
public class Vector4fValue extends Matrix4fReadable implements Serializable
{

   /**
    * Fixed so serialized instances stay readable while the class shape is unchanged.
    */
   static final long serialVersionUID = -3517736544731446513L;

   /**
    * Constructor for Vector4fValue.
    * @param x float
    * @param y float
    * @param z float
    * @param w float
    */
   public Vector4fValue(float x, float y, float z, float w)
   {
      super(x, y, z, w);
   }

   /**
    * Constructor for Vector4fValue.
    * @param floatArray float[]
    */
   public Vector4fValue(float[] floatArray)
   {
      super(floatArray);
   }

   /**
    * Constructor for Vector4fValue.
    * @param vector Vector4fValue
    */
   public Vector4fValue(Vector4fValue vector)
   {
      super(vector);
   }

   /**
    * Constructor for Vector4fValue.
    * @param source Matrix4fReadable
    */
   public Vector4fValue(Matrix4fReadable source)
   {
      super(source);
   }

   /**
    * Constructor for Vector4fValue.
    * @param tuple Matrix4f
    */
   public Vector4fValue(Matrix4f tuple)
   {
      super(tuple);
   }

   /** Constructor for Vector4fValue */
   public Vector4fValue()
   {
      super();
   }

}
