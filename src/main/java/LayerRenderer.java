/**
 * Hooks of the host's player renderer that draw extra layers.
 */
public interface LayerRenderer<T extends Entity> {
    boolean shouldCullLayers();

    /**
     * The float arguments are passed through from the host renderer's own render call.
     */
    void renderPreRender(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);

    void renderPrePlayer(T entity, float partialTicks, float scale);

    void renderPlayer(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);
}
