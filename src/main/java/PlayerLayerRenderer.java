/**
 * Draws extra layers over a player model at three points of the player render pass, each routed
 * through renderStage with its own RenderStage. The layer source in renderConfig.body is handed a
 * callback. In the pre-player stage that callback gets one call with no model parts. In the other
 * stages it gets each model part with its overlay part, after that part's transform is applied
 * inside its own matrix push. Every push is matched by a pop, and nothing is drawn when the
 * visibility mode is NEVER or the player is invisible.
 */
public class PlayerLayerRenderer implements LayerRenderer<ClientPlayer> {
    /**
     * The layer source; renderStage reads its body field both for the current layer frame and to
     * run the callback.
     */
    private final HeadRenderer renderConfig;
    /**
     * Each limb is paired with its overlay part when passed to the callback; cape has no overlay
     * partner.
     */
    private final ModelRenderer2 head, headLayer, body, bodyLayer, rightArm, rightArmLayer,
        leftArm, leftArmLayer, rightLeg, rightLegLayer, leftLeg, leftLegLayer, cape;

    public PlayerLayerRenderer(HeadRenderer renderConfig, ModelRenderer2 head, ModelRenderer2 headLayer, ModelRenderer2 body, ModelRenderer2 bodyLayer, ModelRenderer2 rightArm, ModelRenderer2 rightArmLayer, ModelRenderer2 leftArm, ModelRenderer2 leftArmLayer, ModelRenderer2 rightLeg, ModelRenderer2 rightLegLayer, ModelRenderer2 leftLeg, ModelRenderer2 leftLegLayer, ModelRenderer2 cape) {
        this.renderConfig = renderConfig;
        this.head = head;
        this.headLayer = headLayer;
        this.body = body;
        this.bodyLayer = bodyLayer;
        this.rightArm = rightArm;
        this.rightArmLayer = rightArmLayer;
        this.leftArm = leftArm;
        this.leftArmLayer = leftArmLayer;
        this.rightLeg = rightLeg;
        this.rightLegLayer = rightLegLayer;
        this.leftLeg = leftLeg;
        this.leftLegLayer = leftLegLayer;
        this.cape = cape;
    }

    @Override
    public boolean shouldCullLayers() {
        return false;
    }

    public void renderStage(RenderStage stage, ClientPlayer player, float partialTicks, float scale) {
        // Checked before any matrix push, so turning layers off skips all GL state changes.
        if (SettingsManager.instance.settings.mode == VisibilityMode.NEVER) {
            return;
        }

        // Returning before pushMatrix keeps the push and pop balanced on this early exit.
        if (player.isInvisible()) {
            return;
        }
        // May be null; the spot handed to renderLayer then falls back to LayerContext.NORMAL.
        LayerFrame context = this.renderConfig.body.getCurrentLayer();

        GlMatrix.pushMatrix();

        // Sneaking shifts the layers 0.2 units along Y in every stage except PRE_PLAYER_RENDER,
        // where the callback gets no model parts.
        if (stage != RenderStage.PRE_PLAYER_RENDER && player.isSneaking()) {
            GlMatrix.translate(0.0F, 0.2F, 0.0F);
        }

        this.renderConfig.body.renderLayer(player, context == null ? LayerContext.NORMAL : context.spot, partRenderer -> {
            // Lighting is disabled only in the RENDER stage.
            if (stage == RenderStage.RENDER) {
                GlMatrix.disableLighting();
            }

            if (stage == RenderStage.PRE_PLAYER_RENDER) {
                GlMatrix.pushMatrix();
                // Forwarded as RENDER rather than PRE_PLAYER_RENDER, with no parts and the
                // INDEPENDENT direction.
                partRenderer.accept(RenderStage.RENDER, null, null, Direction.INDEPENDENT);
                GlMatrix.popMatrix();
            } else {
                GlMatrix.pushMatrix();
                // Each part gets its own push and pop, so one part's transform does not carry into
                // the next.
                this.head.applyTransform(scale);
                partRenderer.accept(stage, this.head, this.headLayer, Direction.HEAD);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.body.applyTransform(scale);
                partRenderer.accept(stage, this.body, this.bodyLayer, Direction.BODY);
                // BODY and TAIL share the body transform and overlay, so both calls sit inside the
                // same push.
                partRenderer.accept(stage, this.body, this.bodyLayer, Direction.TAIL);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.rightArm.applyTransform(scale);
                partRenderer.accept(stage, this.rightArm, this.rightArmLayer, Direction.RIGHT_ARM);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.leftArm.applyTransform(scale);
                partRenderer.accept(stage, this.leftArm, this.leftArmLayer, Direction.LEFT_ARM);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.rightLeg.applyTransform(scale);
                partRenderer.accept(stage, this.rightLeg, this.rightLegLayer, Direction.RIGHT_LEG);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.leftLeg.applyTransform(scale);
                partRenderer.accept(stage, this.leftLeg, this.leftLegLayer, Direction.LEFT_LEG);
                GlMatrix.popMatrix();

                GlMatrix.pushMatrix();
                this.cape.applyTransform(scale);
                // The cape has no overlay model, so null goes in the overlay slot.
                partRenderer.accept(stage, this.cape, null, Direction.CAPE);
                GlMatrix.popMatrix();

                // FULL runs after every part's matrix is popped, so only the sneak offset applies,
                // and it gets no model parts.
                partRenderer.accept(stage, null, null, Direction.FULL);
            }
        }, partialTicks);

        // Matches the push before renderLayer and undoes the sneak translation.
        GlMatrix.popMatrix();
    }

    @Override
    public void renderPreRender(ClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The pose arguments are dropped; only partialTicks and scale reach renderStage.
        this.renderStage(RenderStage.PRE_RENDER, player, partialTicks, scale);
    }

    @Override
    public void renderPrePlayer(ClientPlayer player, float partialTicks, float scale) {
        this.renderStage(RenderStage.PRE_PLAYER_RENDER, player, partialTicks, scale);
    }

    @Override
    public void renderPlayer(ClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderStage(RenderStage.RENDER, player, partialTicks, scale);
    }
}
