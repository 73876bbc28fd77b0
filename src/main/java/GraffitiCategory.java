import com.google.gson.annotations.SerializedName;

/**
 * A category of a GraffitiCatalog.
 */
public class GraffitiCategory {
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
}
