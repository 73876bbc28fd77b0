/**
 * Options of a RenderLayer.
 */
public class RenderConfig {
    /** Whether the layer lets the model it draws show the player's name tag. */
    public boolean showNames = true;
}
