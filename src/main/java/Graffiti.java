import com.google.gson.annotations.SerializedName;

/**
 * One graffiti of a GraffitiCatalog.
 */
public class Graffiti {
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("category") public String category;
}
