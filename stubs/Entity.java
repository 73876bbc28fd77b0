// Host stand-in: the game's entity (world, position, uuid, flags).
import java.util.UUID;

public class Entity {
    public World world;
    public double posX, posY, posZ;
    public UUID uuid = UUID.randomUUID();
    public boolean invisible, sneaking;

    public Entity(World world) {
        this.world = world;
    }

    public UUID getUniqueID() { return uuid; }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public BlockPos getPosition() {
        return new BlockPos((int) Math.floor(posX), (int) Math.floor(posY), (int) Math.floor(posZ));
    }

    /**
     * Always "entity" here, whereas the game's entity gives its own name.
     */
    public String getName() { return "entity"; }

    public TextComponent getDisplayName() { return new TextComponent(getName()); }

    public boolean isInvisible() { return invisible; }

    public boolean isSneaking() { return sneaking; }
}
