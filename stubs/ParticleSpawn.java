// Host stand-in: a particle the game is asked to spawn.
public class ParticleSpawn {
    public final ClientWorld world;
    public final double x, y, z, speed;

    public ParticleSpawn(ClientWorld world, double x, double y, double z, double speed) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
    }
}
