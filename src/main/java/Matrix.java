/**
 * A float triple that Vector32 is built from; see Quaternion.
 */
public class Matrix extends Quaternion {

    public Matrix() {
    }

    public Matrix(float x, float y, float z) {
        super(x, y, z);
    }
}
