/**
 * Renders a model definition through its own ModelRenderer. It forwards the pass but always passes
 * 1 in place of partialTicks.
 */
public class DelegatingRenderer implements PetSource {

    private final ModelRenderer delegate;

    public DelegatingRenderer(ModelDefinition definition) {
        this.delegate = new ModelRenderer(definition);
    }

    @Override
    public void render(float partialTicks, RenderPass pass) {
        delegate.render(1, pass);
    }

    @Override
    public PetSource toRenderer() {
        return this;
    }
}
