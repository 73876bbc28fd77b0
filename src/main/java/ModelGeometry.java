import com.google.gson.annotations.SerializedName;

/**
 * The "Geometry" section of a ModelJson: the model's parts.
 */
public class ModelGeometry {
    /**
     * A json without "Parts" keeps the empty array, so parts is never null from a missing key.
     */
    @SerializedName("Parts")
    public ModelDefinition.Part[] parts = new ModelDefinition.Part[0];
}
