/*
 * Holds an effect's id, numeric value, enabled flag and category. Its apply, trigger and dispatch
 * hooks do nothing, and describe returns null. A helper draws random offsets centred on zero.
 */
import java.util.Random;

public class Effect {
    public final String id;
    public int value;
    public boolean enabled;
    public AbilityCategory category;
    /**
     * Each effect owns its own generator, so offsets from different effects come from separate
     * random streams.
     */
    public Random random = new Random();

    public Effect(String id, int value, boolean enabled, AbilityCategory category) {
        this.id = id;
        this.value = value;
        this.enabled = enabled;
        this.category = category;
    }

    public Effect init() {
        // Returns this same instance, so construction can be chained.
        return this;
    }

    public Effect withName(String name) {
        return this;
    }

    public void applyEffect(ClientPlayer clientPlayer, Pose context, Model model, int tick, float partialTicks) {
    }

    public void trigger(Model model) {
    }

    public void dispatch(Model model) {
    }

    public String describe(ClientPlayer clientPlayer) {
        return null;
    }

    public String getId() {
        return this.id;
    }

    // Random value in the range [-f / 2, f / 2).
    public float randomOffset(float f) {
        // For f = 4 the result lies from -2 up to, but not including, 2.
        return this.random.nextFloat() * f - f / 2.0f;
    }
}
