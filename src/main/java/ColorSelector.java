/**
 * Holds the one icon texture shared by every colour and texture slot.
 */
public class ColorSelector {
    /**
     * Created once when the class loads and shared by every slot.
     */
    private static final IconTexture iconList = new IconTexture();

    public static IconTexture getIconList() {
        return iconList;
    }
}
