// Host stand-in: the client's world; sounds and particles asked for are recorded.
import java.util.ArrayList;
import java.util.List;

public class ClientWorld extends World {
    public record Sound(double x, double y, double z, AbilityCategory sound, PlayMode mode, float volume, float pitch, boolean distanceDelay) {}
    public record Particle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int[] params) {}

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    /**
     * Only recorded, never played, unlike the game's world.
     */
    public void playSound(double x, double y, double z, AbilityCategory sound, PlayMode mode, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new Sound(x, y, z, sound, mode, volume, pitch, distanceDelay));
    }

    public void spawnParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz, params));
    }
}
