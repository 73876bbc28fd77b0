import java.util.function.Supplier;

/**
 * Holds a pet's model source, made from its supplier the first time it is needed.
 */
public class LazyValues {
    private final Supplier<PetSource> supplier;
    private PetSource source;

    public LazyValues(Supplier<PetSource> supplier) {
        this.supplier = supplier;
    }

    // A missing supplier, or one that yields null, gives a source that draws nothing.
    public PetSource get() {
        if (source == null) {
            PetSource created = supplier == null ? null : supplier.get();
            // The result, the fallback included, is cached. The supplier therefore runs at most
            // once between resets.
            source = created == null ? NullRenderer.INSTANCE : created.toRenderer();
        }
        return source;
    }

    public void update(float partialTicks, RenderPass pass) {
        get().update(partialTicks, pass);
    }

    public void render(float partialTicks, RenderPass pass) {
        get().render(partialTicks, pass);
    }

    // The old source is cleared and the next get() makes a new one from the supplier.
    public void reset() {
        // clear() also runs on the shared NullRenderer.INSTANCE when that was the source.
        if (source != null) source.clear();
        source = null;
    }
}
