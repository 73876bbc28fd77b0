import java.util.Map;
import java.util.UUID;

/**
 * A guild member: its player id and free-form properties.
 */
public class Member {
    private final UUID uuid;
    private final Map<String, String> properties;

    public Member(UUID uuid, Map<String, String> properties) {
        this.uuid = uuid;
        this.properties = properties;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
