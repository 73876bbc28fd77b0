import com.google.gson.annotations.SerializedName;

/**
 * An emotion of a GraffitiCatalog.
 */
public class Emotion {
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
}
