/*
 * A status shared by a set of player UUIDs, with visibility and lock flags.
 */
import java.util.Set;
import java.util.UUID;

public interface PlayerStatus {
    Set<UUID> getUuids();

    boolean isVisible();

    boolean isLocked();
}
