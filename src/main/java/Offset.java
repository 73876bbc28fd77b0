import javax.vecmath.Vector3f;

/**
 * A translation of a pose part, in blocks.
 */
public class Offset extends Vector3f {
    /**
     * Starts at 0, 0, 0, like any Vector3f.
     */
    public Offset() {
    }

    public Offset(float x, float y, float z) {
        super(x, y, z);
    }
}
