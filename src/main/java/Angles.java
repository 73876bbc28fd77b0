import javax.vecmath.Vector3f;

/**
 * Rotation of a pose part about x, y and z, in radians.
 */
public class Angles extends Vector3f {
    public Angles() {
    }

    /**
     * Values are stored as given; nothing wraps them to a range.
     */
    public Angles(float x, float y, float z) {
        super(x, y, z);
    }
}
