import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Position and rotation of one model part, with the poses of the parts under it by name.
 */
public class Pose {
    public final Offset offset = new Offset();
    public final Angles angles = new Angles();
    /**
     * Keeps insertion order, so child parts come back in the order they were added.
     */
    public final Map<String, Pose> parts = new LinkedHashMap<>();
}
