import javax.vecmath.Matrix4f;

/**
 * A pose matrix: javax.vecmath.Matrix4f (set, mul, invert, transform, m00..m33) that starts as
 * identity.
 */
public class PoseMatrix extends Matrix4f {

    public PoseMatrix() {
        setIdentity();
    }

    public PoseMatrix(Matrix4f other) {
        // Copies the other matrix's values without resetting to identity.
        super(other);
    }
}
