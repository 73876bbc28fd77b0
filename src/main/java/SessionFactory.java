/*
 * Creates the component for a player id using the given gift inbox.
 */
import java.util.UUID;

@FunctionalInterface
public interface SessionFactory {

    Component create(UUID playerId, GiftInbox factory);
}
