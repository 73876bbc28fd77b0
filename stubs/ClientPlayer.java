// Host stand-in: a player entity on the client.
import com.mojang.authlib.GameProfile;

public class ClientPlayer extends PlayerEntity {
    public ClientPlayer(World world, GameProfile gameProfile) {
        super(world, gameProfile);
    }
}
