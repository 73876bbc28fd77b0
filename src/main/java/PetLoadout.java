/**
 * Per-model option values chosen in the options panel.
 */
public class PetLoadout {
    /**
     * One shared instance with the starting values; it has setters, so a change made through it is
     * seen by every holder of DEFAULT.
     */
    public static final PetLoadout DEFAULT = new PetLoadout();

    private float offsetY;
    private int descriptionIndex;
    /**
     * Hue, saturation and brightness, starting at 0, 0, 1: full brightness with no saturation,
     * which is white.
     */
    private float[] hsb = {0.0F, 0.0F, 1.0F};
    private int color;
    private int texture;
    private int side;

    /**
     * Returns the vertical offset that setOffsetY stores.
     */
    public float getSliderValue() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public int getDescriptionIndex() {
        return descriptionIndex;
    }

    public void setDescriptionIndex(int descriptionIndex) {
        this.descriptionIndex = descriptionIndex;
    }

    /**
     * The getter and setHsb both copy, so no caller shares this array; setHsb reads only indexes 0
     * to 2 and fails on a shorter array.
     */
    public float[] getHsb() {
        return hsb.clone();
    }

    public void setHsb(float[] hsb) {
        this.hsb = new float[]{hsb[0], hsb[1], hsb[2]};
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTexture() {
        return texture;
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }
}
