// Host stand-in: a particle the game is asked to spawn.
public class ParticleSpawn {
    public final double x, y, z;

    public ParticleSpawn(ClientWorld world, double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
