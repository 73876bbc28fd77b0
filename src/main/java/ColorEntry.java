/*
 * Holds one color-table row: an index, a packed int color, a description and an image. The
 * constructor sets them once and they are read only through getters, since there are no setters.
 */
import java.awt.image.BufferedImage;

class ColorEntry {
    private int index;

    private int color;

    private String description;

    private BufferedImage image;

    public int getIndex() {
        return this.index;
    }

    public int getColor() {
        return this.color;
    }

    public String getDescription() {
        return this.description;
    }

    public BufferedImage getImage() {
        return this.image;
    }

    public ColorEntry(int index, int color, String description, BufferedImage image) {
        this.index = index;
        this.color = color;
        this.description = description;
        this.image = image;
    }
}
