/**
 * Buffer of GuiRenderer, made for the host's entity render manager.
 */
public class RenderBuffer {
    /**
     * The renderer is not kept; the constructor does nothing.
     */
    public RenderBuffer(EntityRenderer renderer) {
    }
}
