/**
 * Integer x, y, z triple with getters but no setters; ZERO is a shared origin instance.
 */
public class Vector3i {
    public static final Vector3i ZERO = new Vector3i(0, 0, 0);

    private int x, y, z;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
