/**
 * One body-part pass of the layer pipeline, handed to each cosmetic's PetSource.
 */
public class RenderPass {
    public final RenderStage stage;
    public final LayerFrame frame;
    public final ModelRenderer2 part;
    public final ModelRenderer2 layer;
    public final Direction direction;

    public RenderPass(RenderStage stage, LayerFrame frame, ModelRenderer2 part, ModelRenderer2 layer, Direction direction) {
        this.stage = stage;
        this.frame = frame;
        this.part = part;
        this.layer = layer;
        this.direction = direction;
    }
}
