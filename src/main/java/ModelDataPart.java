import javax.vecmath.Matrix4f;

/**
 * A part of a copied model: pivot, rotation in radians, texture, visibility, its bone tree and the
 * pose matrices used when bones are posed (see PoseBone).
 */
public class ModelDataPart {
    public float pivotX;
    public float pivotY;
    public float pivotZ;

    public float rotateX;
    public float rotateY;
    public float rotateZ;

    public String texture;
    public boolean visible = true;

    public BoneData rootBone = new BoneData();

    public ModelDataPart parent;

    /** Pose before rotation; pose is rebuilt from it. Both start as identity. */
    public final PoseMatrix basePose = new PoseMatrix();
    /**
     * Each call multiplies onto the current pose, so calling it twice without rebuilding pose from
     * basePose applies the rotation twice.
     */
    public final PoseMatrix pose = new PoseMatrix();

    /**
     * Multiplies the pose by this part's rotation, Z first, then Y, then X.
     */
    public void applyRotation() {
        // Angles that are exactly 0 are skipped. The Z, Y, X order matches ModelRenderer.rotate.
        Matrix4f rotation = new Matrix4f();
        if (rotateZ != 0) {
            rotation.rotZ(rotateZ);
            pose.mul(rotation);
        }
        if (rotateY != 0) {
            rotation.rotY(rotateY);
            pose.mul(rotation);
        }
        if (rotateX != 0) {
            rotation.rotX(rotateX);
            pose.mul(rotation);
        }
    }
}
