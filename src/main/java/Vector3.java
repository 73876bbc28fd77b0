import javax.vecmath.Vector3f;

/**
 * Float 3D vector: javax.vecmath.Vector3f (fields x, y, z, getX/getY/getZ, cross, normalize, ...)
 * plus copy().
 */
public class Vector3 extends Vector3f {

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        super(x, y, z);
    }

    /**
     * A new vector with the same components; later changes to either one leave the other alone.
     */
    public Vector3 copy() {
        return new Vector3(x, y, z);
    }
}
