import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Choosing cosmetics to give to another player: the preview shows the recipient, the selection
 * starts empty, and nothing is saved to the player's own profiles.
 */
public class GiftPetModel extends DefaultPetModel {
    private final String recipient;
    private final PartyPlayer player;

    public GiftPetModel(String recipient) {
        this.recipient = recipient;
        // Offline-style id derived from the name, as the game does for players it has not met.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + recipient).getBytes(StandardCharsets.UTF_8));
        this.player = new PartyPlayer(GameClient.getInstance(), null, new GameProfile(id, recipient));
    }

    public String getRecipient() {
        return recipient;
    }

    @Override
    public PartyPlayer getScreen() {
        return player;
    }

    @Override
    public Set<UUID> getPlayerIds() {
        // A fresh empty set on each call, so edits are not kept between calls.
        return new LinkedHashSet<>();
    }

    @Override
    public Map<UUID, PetLoadout> getLoadouts() {
        return new HashMap<>();
    }

    @Override
    public boolean isLocked() {
        // Locking turns off the inherited saving, profile switching and sale button.
        return true;
    }

    // No gifts are shown while choosing a gift.
    @Override
    public GiftInbox getFactory(SessionFactory factory) {
        // An empty map of its own, so removals here never touch the player's real gifts.
        return new GiftInbox(new LinkedHashMap<>(), factory);
    }
}
