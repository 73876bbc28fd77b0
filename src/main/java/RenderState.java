import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Render-time state shared between the screens and the render pipeline.
 */
public final class RenderState {
    /**
     * Plain static fields with no locking, shared by every screen and pass.
     */
    public static boolean active;
    public static Object currentWorld;
    public static UUID playerUuid;
    public static UUID ownerUuid;
    public static String selectedName;

    public static float previewTickLength;
    public static float previewZoom;
    /**
     * These start as empty, unmodifiable collections, so they must be replaced rather than added
     * to.
     */
    public static Set<UUID> previewIds = Collections.emptySet();
    public static Map<UUID, PetLoadout> previewLoadouts = Collections.emptyMap();
    /** Draws the previewed player in screens (set at start). */
    public static PetSource guiRenderer;

    private RenderState() {
    }
}
