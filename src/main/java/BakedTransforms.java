/**
 * The display transforms of a model, built by DisplayTransformSet: normal and in the GUI.
 */
public class BakedTransforms {
    public final Transform normal;
    public final Transform gui;

    /**
     * Both transforms are stored as given, and null is not checked.
     */
    public BakedTransforms(Transform normal, Transform gui) {
        this.normal = normal;
        this.gui = gui;
    }
}
