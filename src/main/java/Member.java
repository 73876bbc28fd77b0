import java.util.Map;
import java.util.UUID;

/**
 * A guild member: its player id; its free-form properties are not kept.
 */
public class Member {
    private final UUID uuid;

    /**
     * uuid is stored as given; null is not checked.
     */
    public Member(UUID uuid, Map<String, String> properties) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
