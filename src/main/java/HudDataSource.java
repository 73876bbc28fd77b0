import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the preview panel draws: the worn ids, the hovered id, their options and the player.
 */
public interface HudDataSource {
    /**
     * The preview panel reads each of these when it draws.
     */
    Set<UUID> getPlayerIds();

    UUID getOwnerId();

    Map<UUID, PetLoadout> getProfiles();

    PartyPlayer getProfile();
}
