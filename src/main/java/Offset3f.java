/**
 * Mutable holder for X, Y and Z float offsets, each read and set through its own getter and
 * setter, all starting at zero.
 */
public class Offset3f {
    private float offsetX;
    private float offsetY;
    private float offsetZ;

    public Offset3f() {
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    public void setOffsetZ(float offsetZ) {
        this.offsetZ = offsetZ;
    }
}
