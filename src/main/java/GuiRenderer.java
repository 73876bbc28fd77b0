/**
 * Draws the entity of the head context's current layer as a party player. A call draws nothing
 * when the layer has no entity, when its spot is GUI, or when the body's depth exceeds the spot's
 * limit (2 for NORMAL, and unlisted spots throw). The render buffer is created on the first call.
 * Shadow rendering is switched off for the draw and switched back on only if it was on before.
 */
public class GuiRenderer implements PetSource {

    private final HeadRenderer context;
    private RenderBuffer buffer;

    private int getLayer(LayerFrame entry) {
        switch (entry.spot) {
            case GUI:
                return 3;
            case NORMAL:
                return 2;
        }
        throw new IllegalStateException("Unexpected value: " + entry.spot);
    }

    @Override
    public void render(float partialTicks, RenderPass pass) {
        if (buffer == null) {
            buffer = new RenderBuffer(GameClient.getInstance().getRenderContext());
        }
        LayerFrame entry = context.body.getCurrentLayer();
        if (entry.entity == null) {
            return;
        }
        if (entry.spot == LayerContext.GUI) {
            return;
        }
        if (context.body.getDepth() > getLayer(entry)) {
            return;
        }
        boolean shadow = GameClient.getInstance().getRenderContext().isShadowEnabled();
        if (shadow) {
            GameClient.getInstance().getRenderContext().setRenderShadow(false);
        }
        context.body.renderLayer(entry.entity, LayerContext.NORMAL, __ -> EntityRenderer.render(null, (PartyPlayer) entry.entity, partialTicks), partialTicks);
        if (shadow) {
            GameClient.getInstance().getRenderContext().setRenderShadow(true);
        }
    }

    @Override
    public PetSource toRenderer() {
        return this;
    }

    public GuiRenderer(HeadRenderer context) {
        this.context = context;
    }
}
