import javax.vecmath.Matrix4f;

/**
 * A pose matrix: javax.vecmath.Matrix4f (set, mul, invert, transform, m00..m33) that starts as
 * identity.
 */
public class Matrix4fStack extends Matrix4f {

    public Matrix4fStack() {
        setIdentity();
    }

    public Matrix4fStack(Matrix4f other) {
        super(other);
    }
}
