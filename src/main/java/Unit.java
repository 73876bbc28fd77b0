import java.util.UUID;

/**
 * A unit (pet) that GameListener hears about.
 */
public class Unit {
    public final UUID id;

    public Unit(UUID id) {
        this.id = id;
    }
}
