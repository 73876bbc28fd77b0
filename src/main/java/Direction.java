import java.util.Locale;

/**
 * Body-part slots a cosmetic is drawn on, and the pet families.
 */
public enum Direction {
    HEAD, BODY, TAIL, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG, CAPE, FULL, INDEPENDENT,
    /**
     * Order matters: every constant from FLYING on counts as a family.
     */
    FLYING, ANIMAL, AMPHIBIOUS, BOSS, DRAGON, HUMANOID, INSECT, MECH, UNDEAD, SPECIAL, ELEMENTAL, COSMIC;

    // Unknown or missing names fall back to INDEPENDENT, which is neither a limb nor a family.
    public static Direction fromName(String name) {
        if (name == null) return INDEPENDENT;
        try {
            // Trims and upper-cases with the root locale, so " head " maps to HEAD whatever the
            // default locale.
            return valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return INDEPENDENT;
        }
    }

    public boolean isFamily() {
        return this.ordinal() >= FLYING.ordinal();
    }
}
