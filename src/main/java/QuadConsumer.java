/**
 * Callback taking a render stage, head and parent parts, and facing.
 */
@FunctionalInterface
public interface QuadConsumer {
    void accept(RenderStage transform, ModelRenderer2 head, ModelRenderer2 parent, Direction facing);
}
