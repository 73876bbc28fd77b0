/**
 * Where a layer frame is drawn: in the world or in a GUI preview.
 */
public enum LayerContext {
    /**
     * Kept per LayerFrame in its spot field.
     */
    NORMAL,
    GUI
}
