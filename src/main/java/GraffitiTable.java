import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The player's graffiti section of a GraffitiCatalog: the ids owned.
 */
public class GraffitiTable {
    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("owned") public List<String> owned;
}
