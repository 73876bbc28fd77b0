// Host stand-in: the game's particle manager; added particles are recorded.
import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<ParticleSpawn> added = new ArrayList<>();

    public void add(ParticleSpawn particle) { added.add(particle); }
}
