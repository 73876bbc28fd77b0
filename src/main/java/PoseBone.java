public class PoseBone {

    public ModelPart2 parent;
    public int id = 0;
    public boolean flipped;

    private final Matrix4f2 matrix = new Matrix4f2();
    private final Matrix4f2 tempMatrix = new Matrix4f2();
    private final Matrix4fStack localMatrix = new Matrix4fStack();

    public PoseBone(ModelPart2 parent, int id, boolean flipped) {
        this.parent = parent;
        this.id = id;
        this.flipped = flipped;
    }

    /**
     * Rebuilds part.pose so the part points toward its parent joint. Bone id 0 and parentless
     * bones are left untouched.
     */
    public void computeTransform(ModelPart2 part) {
        if (id == 0 || parent == null) {
            return;
        }

        // Origins of the parent and of this part, transformed by their poses.
        matrix.set(0, 0, 0, 1);
        parent.pose.transform(matrix);

        tempMatrix.set(0, 0, 0, 1);
        part.pose.transform(tempMatrix);
        tempMatrix.sub(this.matrix);
        // Distance between the parent origin and this part's origin, used below as the bone
        // length.
        float length = tempMatrix.length();

        localMatrix.set(part.pose);
        localMatrix.invert();
        // Parent joint position in the part's local space
        tempMatrix.set((ReadableVector4f) this.matrix);
        localMatrix.transform(tempMatrix);

        // This is the direction to the parent joint in local space. It is undefined when both
        // origins coincide.
        Vector3 forwardVector = new Vector3(tempMatrix.x, tempMatrix.y, tempMatrix.z);
        forwardVector.normalize();

        tempMatrix.set(0, 0, 1, 1);
        parent.pose.transform(tempMatrix);

        Vector3 upVector = new Vector3(0, 1, 0);
        upVector.normalize();
        // Up becomes forward × world-up, so a forward vector parallel to the Y axis gives a zero
        // vector and NaN after normalizing.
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
        if (flipped) {
            // Flipped bones are offset along the forward axis by the bone length minus the pivot
            // height.
            tempMatrix.set(0, length - part.pivotY, 0, 1);
            localMatrix.transform(tempMatrix);
            localMatrix.m03 = tempMatrix.x;
            localMatrix.m13 = tempMatrix.y;
            localMatrix.m23 = tempMatrix.z;
        }

        Matrix4fStack total = new Matrix4fStack();
        // The pose is rebuilt from basePose each call, so repeated calls do not accumulate
        // rotation.
        part.pose.set(part.basePose);
        part.applyRotation();
        part.pose.mul(localMatrix);
        if (part.parent != null) {
            // When there is a parent part, its pose is prepended so the result ends up in the
            // parent's space.
            total = new Matrix4fStack(part.parent.pose);
        }
        total.mul(part.pose);
        part.pose.set(total);
    }
}
