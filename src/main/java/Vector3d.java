/*
 * Double-precision 3D vector that adds cross and dot products, normalization, length and angle on
 * top of the x, y and z stored by Tuple3d.
 */
import java.io.Serializable;

import javax.vecmath.Tuple3d;
import javax.vecmath.Tuple3f;
import javax.vecmath.Vector3f;

public class Vector3d
extends Tuple3d
implements Serializable
{
    static final long serialVersionUID = 3761969948420550442L;

    public Vector3d(double x, double y, double z) {
        super(x, y, z);
    }

    public Vector3d(double[] coord) {
        super(coord);
    }

    public Vector3d(Vector3d other) {
        super(other);
    }

    public Vector3d(Vector3f vector) {
        super(vector);
    }

    public Vector3d(Tuple3f other) {
        super(other);
    }

    public Vector3d(Tuple3d other) {
        super(other);
    }

    public Vector3d() {
    }

    /**
     * x and y go into locals, and z is written only after its inputs are read, so v1 or v2 may be
     * this; (1,0,0)×(0,1,0) gives (0,0,1).
     */
    public final void cross(Vector3d v1, Vector3d v2) {
        double x = v1.y * v2.z - v1.z * v2.y;
        double y = v2.x * v1.z - v2.z * v1.x;
        this.z = v1.x * v2.y - v1.y * v2.x;
        this.x = x;
        this.y = y;
    }

    public final void setNormalized(Vector3d v) {
        // A zero-length input makes d infinite and every component NaN.
        double d = 1.0 / Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
        this.x = v.x * d;
        this.y = v.y * d;
        this.z = v.z * d;
    }

    public final void normalize() {
        double d = 1.0 / Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        this.x *= d;
        this.y *= d;
        this.z *= d;
    }

    public final double dot(Vector3d other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public final double lengthSquared() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    public final double length() {
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public final double angle(Vector3d l) {
        // Clamping keeps rounding error from pushing the cosine outside the domain of acos;
        // (1,0,0) against (0,1,0) gives 0, so the angle is π/2.
        double d = this.dot(l) / (this.length() * l.length());
        if (d < -1.0) {
            d = -1.0;
        }
        if (d > 1.0) {
            d = 1.0;
        }
        return Math.acos(d);
    }
}
