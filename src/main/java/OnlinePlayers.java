/*
 * Shared status whose UUIDs are the key set of the head renderer's registry map; it always reports
 * locked and visible.
 */
import java.util.Set;
import java.util.UUID;

public class OnlinePlayers
implements PlayerStatus {
    public static final PlayerStatus INSTANCE = new OnlinePlayers();

    @Override
    public Set<UUID> getUuids() {
        return HeadRenderer.instance.registry.asMap().keySet();
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
