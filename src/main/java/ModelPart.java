import java.util.ArrayList;

/**
 * A ModelPart is a conglomerate of Cubes with context such as usage count and bounds.
 */
public class ModelPart {
    public ArrayList<Integer> indices = new ArrayList<>();
    public ArrayList<Vector3> vertices = new ArrayList<>();
    public ArrayList<Vector3> normals = new ArrayList<>();
    public ArrayList<Face> faces = new ArrayList<>();

    public int usageCount = 0;

    private final String name;
    private Vector3 bounds = null;
    private Transform transform;
    private final ArrayList<Cube> cubes;

    /**
     * Bounds stay null until computeBounds() runs, and transform stays null until setTransform()
     * is called.
     */
    public ModelPart(String name) {
        this.cubes = new ArrayList<>();
        this.name = name;
    }

    /**
     * Add a new cube to the model part. Be mindful not to forget to call {@link #computeBounds()} once you're
     * finished adding cubes, or the bounds will be wrong.
     */
    public void addCube(Cube cube) {
        cubes.add(cube);
    }

    /**
     * Compute the absolute dimensions which encapsulate the entire model part.
     * This will loop through all the cubes, so it's recommended to call this only when all cube additions are finished.
     */
    public void computeBounds() {
        // Bounds are half-extents from the origin: the largest absolute coordinate on each axis.
        // Vertices at x = -3 and x = 2 give an x bound of 3. With no cubes, bounds are (0, 0, 0).
        float x = 0, y = 0, z = 0;
        for (Cube cube : cubes) {
            for (int i = 0; i < cube.getVertices().length; i++) {
                Vector3 vec = cube.getVertices()[i];
                if (Math.abs(vec.getX()) > x)
                    x = Math.abs(vec.getX());
                if (Math.abs(vec.getY()) > y)
                    y = Math.abs(vec.getY());
                if (!(Math.abs(vec.getZ()) <= z))
                    z = Math.abs(vec.getZ());
            }
        }
        this.bounds = new Vector3(x, y, z);
    }

    public String getName() {
        return name;
    }

    public Transform getTransform() {
        return transform;
    }

    public void setTransform(Transform transform) {
        this.transform = transform;
    }

    /**
     * Returns the internal list itself, so cubes added through it also need a later
     * computeBounds() call.
     */
    public ArrayList<Cube> getCubes() {
        return cubes;
    }

    /**
     * Return the dimensions which encapsulate this model part,
     * if this method returns null that probably means {@link #computeBounds()} wasn't involved in this object's creation.
     */
    public Vector3 getBounds() {
        return this.bounds;
    }
}
