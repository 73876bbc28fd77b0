/**
 * A box of a model: origin (lowest corner), size, rotation as "x,y,z", inflate grows the box on
 * every side.
 */
public class Cube {
    public int id;

    public float originX;
    public float originY;
    public float originZ;

    public float sizeX;
    public float sizeY;
    public float sizeZ;

    public String rotation = "0,0,0";
    public float inflate;
    public boolean mirror;

    /**
     * The eight corners of the inflated box, lower Z face first.
     */
    public Vector3[] getVertices() {
        // Inflate is added on both sides, so each extent grows by twice it: origin 0, size 4,
        // inflate 0.5 spans -0.5 to 4.5.
        float x0 = originX - inflate, x1 = originX + sizeX + inflate;
        float y0 = originY - inflate, y1 = originY + sizeY + inflate;
        float z0 = originZ - inflate, z1 = originZ + sizeZ + inflate;
        // Both faces list their corners in the same cycle, so index i + 4 lies straight across
        // from index i on the Z axis.
        return new Vector3[] {
                new Vector3(x0, y0, z0), new Vector3(x1, y0, z0), new Vector3(x1, y1, z0), new Vector3(x0, y1, z0),
                new Vector3(x0, y0, z1), new Vector3(x1, y0, z1), new Vector3(x1, y1, z1), new Vector3(x0, y1, z1)
        };
    }
}
