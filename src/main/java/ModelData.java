/**
 * Model description copied by ModelCopier: texture size, offsets, scale, flips and the parts with
 * their bone trees.
 */
public class ModelData {

    /**
     * 64 by 32 unless the copier sets a size.
     */
    public int textureWidth = 64;
    public int textureHeight = 32;

    public float offsetX;
    public float offsetY;
    public float scale = 1;

    public boolean flipX;
    public boolean flipY;
    public boolean flipZ;

    /**
     * Never null; empty until allocateParts runs.
     */
    public PartEntry[] parts = new PartEntry[0];

    // ModelCopier hands itself in for its source model; a model's own data has none.
    public ModelData(ModelCopier owner) {
    }

    /**
     * Replaces the parts with count fresh entries.
     */
    public void allocateParts(int count) {
        // Earlier entries are dropped. A count of 0 gives an empty array; a negative count throws
        // NegativeArraySizeException.
        parts = new PartEntry[count];
        for (int i = 0; i < count; i++) {
            parts[i] = new PartEntry();
        }
    }

    public static class PartEntry {
        public final ModelDataPart part = new ModelDataPart();
    }
}
