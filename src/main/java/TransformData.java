import com.google.gson.annotations.SerializedName;

/**
 * A display transform as read from JSON: three-number arrays; a missing translation or rotation
 * is 0,0,0 and a missing scale is 1,1,1.
 */
public class TransformData {
    @SerializedName("translation")
    private float[] translation;
    @SerializedName("rotation")
    private float[] rotation;
    @SerializedName("scale")
    private float[] scale;

    public Transform toTransform() {
        return new Transform(vector(translation, 0), vector(rotation, 0), vector(scale, 1));
    }

    private static Vector3 vector(float[] values, float missing) {
        if (values == null) return new Vector3(missing, missing, missing);
        // An array with fewer than three values throws; values past the third are ignored.
        return new Vector3(values[0], values[1], values[2]);
    }
}
