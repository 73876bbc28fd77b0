// Host stand-in: a player's inventory, made for a profile.
import com.mojang.authlib.GameProfile;

public class Inventory {
    private final GameProfile profile;

    public Inventory(GameClient client, GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }
}
