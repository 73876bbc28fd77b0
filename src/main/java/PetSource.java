/**
 * Something drawn or updated for a cosmetic: a loaded model, a wrapper, or a pipeline step.
 */
public interface PetSource {
    /**
     * Every default does nothing, so an implementation overrides only what it uses.
     */
    default void render(float partialTicks, RenderPass pass) {
    }

    default void update(float partialTicks, RenderPass pass) {
    }

    default void clear() {
    }

    /**
     * The source that does the drawing for this one.
     */
    default PetSource toRenderer() {
        // By default a source draws itself.
        return this;
    }
}
