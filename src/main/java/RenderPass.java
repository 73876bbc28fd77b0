/**
 * One body-part pass of the layer pipeline, handed to each cosmetic's PetSource.
 */
public class RenderPass {
    /**
     * All fields are final, so a pass never changes once built.
     */
    public final RenderStage stage;
    public final ModelRenderer2 part;
    public final Direction direction;

    public RenderPass(RenderStage stage, ModelRenderer2 part, Direction direction) {
        this.stage = stage;
        this.part = part;
        this.direction = direction;
    }
}
