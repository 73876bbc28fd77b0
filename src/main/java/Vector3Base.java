import javax.vecmath.Tuple3d;

/**
 * Double 3D tuple (javax.vecmath.Tuple3d): public fields x, y, z with set, add, sub, scale.
 */
public class Vector3Base extends Tuple3d {

    public Vector3Base(double x, double y, double z) {
        super(x, y, z);
    }

    public Vector3Base(double[] coord) {
        super(coord);
    }

    public Vector3Base(Vector3Base other) {
        super(other);
    }

    public Vector3Base(Quaternion other) {
        super(other);
    }

    public Vector3Base() {
    }
}
