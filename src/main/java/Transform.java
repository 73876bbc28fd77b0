/**
 * Translation, rotation in degrees and scale of a display transform.
 */
public class Transform {
    public final Vector3 translation;
    public final Vector3 rotation;
    public final Vector3 scale;

    /**
     * The vectors are stored as given, so the caller and this transform share them.
     */
    public Transform(Vector3 translation, Vector3 rotation, Vector3 scale) {
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }
}
