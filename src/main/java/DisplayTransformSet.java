/*
 * Holds the Gson-mapped "normal" and "gui" transforms and bakes both into one BakedTransforms
 * through build.
 */
import com.google.gson.annotations.SerializedName;

public class DisplayTransformSet {
    @SerializedName("normal")
    private TransformData normalTransform;
    @SerializedName("gui")
    private TransformData guiTransform;

    public BakedTransforms build() {
        return new BakedTransforms(normalTransform.toTransform(), guiTransform.toTransform());
    }
}
