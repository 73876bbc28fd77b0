/**
 * Buffer of GuiRenderer, bound to the host's entity render manager.
 */
public class RenderBuffer {
    public final EntityRenderer renderer;

    public RenderBuffer(EntityRenderer renderer) {
        this.renderer = renderer;
    }
}
