import javax.vecmath.Tuple3f;

/**
 * A float triple (javax.vecmath.Tuple3f) that the double vectors are built from.
 */
public class Quaternion extends Tuple3f {

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z) {
        super(x, y, z);
    }
}
