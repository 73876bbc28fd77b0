/*
 * Supplies party data to a HUD. The player IDs are the UUIDs of the screen's current party
 * members, collected into a set so duplicate UUIDs collapse. The profile is built by the screen
 * from that same party. No owner and no loadouts are reported.
 */
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class ProfileIdSource implements HudDataSource {
    final PartyScreen screen;

    ProfileIdSource(PartyScreen screen) {
        this.screen = screen;
    }

    @Override
    public Set<UUID> getPlayerIds() {
        return screen.getParty().getMembers().stream().map(Member::getUuid).collect(Collectors.toSet());
    }

    @Override
    public UUID getOwnerId() {
        return null;
    }

    @Override
    public Map<UUID, PetLoadout> getProfiles() {
        return Collections.emptyMap();
    }

    @Override
    public PartyPlayer getProfile() {
        return screen.createPlayer(screen.getParty());
    }
}
