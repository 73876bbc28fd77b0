/**
 * A bone: its cubes and its child bones. children is null for a leaf.
 */
public class BoneData extends BoneWrapper {
    public Cube[] cubes = new Cube[0];
    public BoneData[] children;

    public BoneData() {
        // Each bone wraps itself, so node is set on every BoneData built here.
        node = this;
    }

    /**
     * Appends a new empty child bone and returns it.
     */
    public BoneData addChild() {
        int count = children == null ? 0 : children.length;
        // Grows by exactly one and copies the existing children on each call, so adding n children
        // copies n times.
        BoneData[] grown = new BoneData[count + 1];
        if (children != null) {
            System.arraycopy(children, 0, grown, 0, count);
        }
        BoneData child = new BoneData();
        grown[count] = child;
        children = grown;
        return child;
    }

    /**
     * Replaces the cubes with count fresh cubes.
     */
    public void allocateCubes(int count) {
        // Old cubes are dropped. Count 0 gives an empty array; a negative count throws.
        cubes = new Cube[count];
        for (int i = 0; i < count; i++) {
            cubes[i] = new Cube();
        }
    }
}
