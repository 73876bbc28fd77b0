/**
 * Developer mode, switched on with the system property p13n.dev=true.
 */
public class DevMode {
    public static boolean isEnabled() {
        // Reads the property on every call; only "true", in any case, switches it on.
        return Boolean.getBoolean("p13n.dev");
    }
}
