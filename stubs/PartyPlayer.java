// Host stand-in: the client's player entity with a skin type and skin texture (the local player).
import com.mojang.authlib.GameProfile;

public class PartyPlayer extends ClientPlayer {
    public String skinType = "default";
    public ResourceLocation skinTexture = new ResourceLocation("game", "textures/entity/player.png");

    public PartyPlayer(GameClient client, BlockPos pos, GameProfile profile) {
        super(client.world, profile);
        this.inventory = new Inventory(client, profile);
        if (pos != null) setPosition(pos.x, pos.y, pos.z);
    }

    public String getSkinType() { return skinType; }

    public ResourceLocation getSkinTexture() { return skinTexture; }

    // The player's settings carry its profile; the player itself answers getGameProfile().
    public PartyPlayer getSettings() { return this; }
}
