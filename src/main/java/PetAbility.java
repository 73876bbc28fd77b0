import java.util.Locale;

public enum PetAbility {
    FLY, SWIM, GLOW, PARTICLES, SOUND, EMOTE;

    // Unknown names give null so the loader can skip them.
    public static PetAbility fromName(String name) {
        try {
            // " fly " gives FLY; a null name throws, which is caught, and gives null.
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
