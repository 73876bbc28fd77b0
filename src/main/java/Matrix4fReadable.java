import javax.vecmath.Vector4f;

/**
 * Float 4D vector (javax.vecmath.Vector4f): public fields x, y, z, w. Built from a Matrix4f
 * triple, w is 0.
 */
public class Matrix4fReadable extends Vector4f {

    public Matrix4fReadable(float x, float y, float z, float w) {
        super(x, y, z, w);
    }

    public Matrix4fReadable(float[] values) {
        super(values);
    }

    public Matrix4fReadable(Matrix4fReadable other) {
        super(other);
    }

    public Matrix4fReadable(Matrix4f tuple) {
        super(tuple);
    }

    public Matrix4fReadable() {
    }
}
