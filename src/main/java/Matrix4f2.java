/**
 * Working 4D vector of PoseBone (x, y, z, w with set, sub, length from javax.vecmath.Vector4f).
 */
public class Matrix4f2 extends ReadableVector4f {
}
