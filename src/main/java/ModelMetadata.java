import com.google.gson.annotations.SerializedName;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Map;
import java.util.UUID;

@ToString
public class ModelMetadata {

    /**
     * Transient fields are skipped by Gson, so actual and the timestamp are never read from or
     * written to JSON.
     */
    @Getter
    @Setter
    private transient boolean actual = false;

    @Getter
    @Setter
    private transient long lastUpdateTimestamp;

    @Getter
    @SerializedName("profiles")
    private Map<String, UUID> profiles;

    @Getter
    @SerializedName("giftBy")
    private String giftBy;

    /**
     * DEFAULT and EMPTY are separate instances but both start with null profiles and giftBy, and
     * both are public mutable fields.
     */
    public static ModelMetadata DEFAULT = new ModelMetadata();

    public static ModelMetadata EMPTY = new ModelMetadata();

    /**
     * Get the uuid of a profile associated with this metadata.
     * Returns null if the profile does not exist
     *
     * @param profileKey The key associated with the profile
     * @return The uuid of the profile
     */
    public UUID getProfile(String profileKey) {
        // A null profile map is treated like a missing key, so callers get null instead of an
        // exception.
        return getProfiles() == null ? null : getProfiles().get(profileKey);
    }
}
