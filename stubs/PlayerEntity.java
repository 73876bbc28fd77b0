// Host stand-in: the game's player entity (profile, inventory, game mode).
import com.mojang.authlib.GameProfile;

public class PlayerEntity extends Entity {
    protected final GameProfile gameProfile;
    protected Inventory inventory;

    public PlayerEntity(World world, GameProfile gameProfile) {
        super(world);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile getGameProfile() { return gameProfile; }

    @Override
    public String getName() { return gameProfile.getName(); }

    public Inventory getInventory() { return inventory; }

    /**
     * Always false in this stub, whereas the game's player reports this from its current game
     * mode.
     */
    public boolean isSpectator() { return false; }

    public boolean isCreative() { return false; }
}
