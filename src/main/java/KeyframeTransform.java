/*
 * Holds scale, translate and rotate vectors and an ignoreSwapCamera flag, which Gson reads and
 * writes under the names in the annotations.
 */
import com.google.gson.annotations.SerializedName;

public class KeyframeTransform {
   @SerializedName("scale")
   private Vector3 scale;
   @SerializedName("translate")
   private Vector3 translate;
   @SerializedName("rotate")
   private Vector3 rotate;
   @SerializedName("ignoreSwapCamera")
   public boolean ignoreSwapCamera;

   public KeyframeTransform copy() {
      // Calls copy on each vector, so a null vector, which Gson leaves when a key is missing,
      // throws NullPointerException here.
      return new KeyframeTransform(this.scale.copy(), this.translate.copy(), this.rotate.copy(), this.ignoreSwapCamera);
   }

   public Vector3 getScale() {
      return this.scale;
   }

   public Vector3 getTranslate() {
      return this.translate;
   }

   public Vector3 getRotate() {
      return this.rotate;
   }

   public boolean isIgnoreSwapCamera() {
      return this.ignoreSwapCamera;
   }

   public KeyframeTransform(Vector3 scale, Vector3 translate, Vector3 rotate, boolean ignoreSwapCamera) {
      this.scale = scale;
      this.translate = translate;
      this.rotate = rotate;
      this.ignoreSwapCamera = ignoreSwapCamera;
   }

   @Override
   public Object clone() {
      // Returns copy() instead of calling Object.clone, so the class needs no Cloneable.
      return this.copy();
   }
}
