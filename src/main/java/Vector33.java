/**
 * Plain mutable holder of three float offsets; a new instance starts at 0, 0, 0.
 */
public class Vector33 {
    private float offsetX;
    private float offsetY;
    private float offsetZ;

    public Vector33() {
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(float f) {
        this.offsetX = f;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(float f) {
        this.offsetY = f;
    }

    public float getOffsetZ() {
        return this.offsetZ;
    }

    public void setOffsetZ(float f) {
        this.offsetZ = f;
    }
}
