/*
 * A player for the party screen, built from a game profile, that always reports itself as neither
 * spectator nor creative.
 */
import com.mojang.authlib.GameProfile;

class GameProfilePlayer extends PartyPlayer {
    final Inventory inventory;
    final PartyScreen owner;
    GameProfilePlayer(PartyScreen owner, GameClient connection, BlockPos viewPos, GameProfile profile, Inventory inventory) {
        super(connection, viewPos, profile);
        this.owner = owner;
        this.inventory = inventory;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return false;
    }


    /**
     * Returns the inventory passed to the constructor rather than one the player builds for
     * itself.
     */
    @Override
    public Inventory getInventory() {
        return this.inventory;
    }
}
