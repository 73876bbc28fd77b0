/**
 * A float triple that Matrix4fReadable is built from (w becomes 0); see Quaternion. Not a matrix:
 * the pose matrix is Matrix4fStack.
 */
public class Matrix4f extends Quaternion {

    public Matrix4f() {
    }

    public Matrix4f(float x, float y, float z) {
        super(x, y, z);
    }
}
