import java.io.Serializable;

import javax.vecmath.Tuple3f;
import javax.vecmath.Vector4f;

/**
 * Serializable four-float value whose storage and behavior come entirely from Vector4f.
 */
public class Vector4fValue extends Vector4f implements Serializable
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
    * @param source Vector4f
    */
   public Vector4fValue(Vector4f source)
   {
      super(source);
   }

   /**
    * Constructor for Vector4fValue.
    * @param tuple Tuple3f
    */
   public Vector4fValue(Tuple3f tuple)
   {
      super(tuple);
   }

   /** Constructor for Vector4fValue */
   public Vector4fValue()
   {
      super();
   }

}
