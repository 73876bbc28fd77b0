/*
 * Re-aims a model part so that its local axes point toward its parent bone's joint.
 * computeTransform reads the part's current pose, which comes from the previous frame or call. It
 * then builds a rotation basis from the direction to the parent's origin and rebuilds the pose
 * from the base pose, the part's own rotation and that basis. Last, it prefixes the pose of the
 * part's own parent. The vector and matrix fields are scratch space that is reused across calls.
 */
import javax.vecmath.Vector4f;

public class PoseBone {

    public ModelDataPart parent;
    public int id = 0;
    public boolean flipped;

    /**
     * Scratch objects; their contents only matter within a single computeTransform call.
     */
    private final Vector4f parentOrigin = new Vector4f();
    private final Vector4f tempVector = new Vector4f();
    private final PoseMatrix localMatrix = new PoseMatrix();

    public PoseBone(ModelDataPart parent, int id, boolean flipped) {
        this.parent = parent;
        this.id = id;
        this.flipped = flipped;
    }

    public void computeTransform(ModelDataPart part) {
        // Bone id 0, or a missing parent, leaves the part's pose unchanged.
        if (id == 0 || parent == null) {
            return;
        }

        // Origins of the parent and of this part, transformed by their poses.
        parentOrigin.set(0, 0, 0, 1);
        parent.pose.transform(parentOrigin);

        tempVector.set(0, 0, 0, 1);
        part.pose.transform(tempVector);
        tempVector.sub(this.parentOrigin);
        // Both points have w = 1, so after the subtraction w is 0 and this is the 3D distance; a
        // part at (0,3,4) with its parent at the origin gives 5.
        float length = tempVector.length();

        localMatrix.set(part.pose);
        localMatrix.invert();
        // Parent joint position in the part's local space
        tempVector.set(this.parentOrigin);
        localMatrix.transform(tempVector);

        Vector3 forwardVector = new Vector3(tempVector.x, tempVector.y, tempVector.z);
        forwardVector.normalize();

        tempVector.set(0, 0, 1, 1);
        parent.pose.transform(tempVector);

        Vector3 upVector = new Vector3(0, 1, 0);
        upVector.normalize();
        upVector.cross(forwardVector, upVector);
        upVector.normalize();
        Vector3 rightVector = new Vector3(0f, 0f, 0f);
        rightVector.cross(upVector, forwardVector);
        rightVector.normalize();

        // Up, forward and right are written as rows and transposed below, so they become the
        // columns of the rotation basis.
        localMatrix.setIdentity();
        localMatrix.m00 = upVector.x;
        localMatrix.m01 = upVector.y;
        localMatrix.m02 = upVector.z;

        localMatrix.m10 = forwardVector.x;
        localMatrix.m11 = forwardVector.y;
        localMatrix.m12 = forwardVector.z;

        localMatrix.m20 = rightVector.x;
        localMatrix.m21 = rightVector.y;
        localMatrix.m22 = rightVector.z;
        localMatrix.transpose();
        // For flipped bones, the translation is the local y offset of length minus pivotY, rotated
        // into the new basis; length 5 with pivotY 2 gives (0,3,0) before rotation.
        if (flipped) {
            tempVector.set(0, length - part.pivotY, 0, 1);
            localMatrix.transform(tempVector);
            localMatrix.m03 = tempVector.x;
            localMatrix.m13 = tempVector.y;
            localMatrix.m23 = tempVector.z;
        }

        PoseMatrix total = new PoseMatrix();
        // The pose is reset only here, after the old pose has been used to find the direction to
        // the parent.
        part.pose.set(part.basePose);
        part.applyRotation();
        // The aiming basis is applied after the base pose and the part's own rotation.
        part.pose.mul(localMatrix);
        if (part.parent != null) {
            // This uses part.parent, which is separate from this bone's parent field.
            total = new PoseMatrix(part.parent.pose);
        }
        total.mul(part.pose);
        part.pose.set(total);
    }
}
