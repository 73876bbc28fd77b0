import javax.vecmath.Vector4f;

public class EmoteController implements EmoteHolder {

    public Model model;
    public Animation animation;
    public Effect emote;

    public EmoteState state = EmoteState.PLAYING;
    private int framesPlayed;
    private double lastX, lastY, lastZ;

    public boolean cancelled = false;
    public boolean hidden = false;

    @Override public EmoteState getState() { return state; }
    @Override public void setState(EmoteState state) { this.state = state; }
    @Override public void hide() { hidden = true; }
    @Override public void cancel() { cancelled = true; }

    @Override public void setEmote(Effect effect, ClientPlayer entity) {
        // Must run before emote is replaced, because the release reads the current emote.
        releaseCurrentEmote(entity);
        emote = effect;
        framesPlayed = 0;
        applyEmote(effect, entity);
    }

    @Override public Effect getEmote() { return emote; }
    @Override public void update(ClientPlayer entity) { tick(entity); }

    private void tick(ClientPlayer entity) {

        // stop the emote once the player has moved, or once a non-looping emote has run its length
        if (state != EmoteState.STOPPED) {
            // Sum of the absolute x, y and z deltas since the last tick, checked against 0.015.
            double movement = Math.abs(entity.posX - lastX) + Math.abs(entity.posY - lastY) + Math.abs(entity.posZ - lastZ);
            // With enabled false and value 40, the emote is cleared on the tick where
            // framesPlayed has reached 40.
            if (emote != null && (movement > 0.015 || (!emote.enabled && framesPlayed >= emote.value)))
                setEmote(null, entity);

            // The last position is only tracked while not stopped, so movement after a resume is
            // measured from the pre-stop spot.
            lastX = entity.posX;
            lastY = entity.posY;
            lastZ = entity.posZ;
        }

        // fire SFX for effects at the beginning
        if ((emote != null) && (animation != null)) {
            // Plays only while progress is exactly 0 and the emote was not cancelled, at volume
            // 0.33 and pitch 1.
            if (emote.category != null && animation.getProgress(0) == 0 && !cancelled)
                ((ClientWorld) entity.world).playSound(entity.posX, entity.posY, entity.posZ, emote.category, PlayMode.MASTER, 0.33f, 1, false);

            // Counts only ticks where both an emote and an animation are present.
            framesPlayed++;
        }

        if (model != null) model.tick(entity);
    }

    /** disconnect and clean up the current emote model from the player */
    private void releaseCurrentEmote(ClientPlayer entity) {
        if (emote != null) {
            emote.dispatch(model);
        }
    }

    private void applyEmote(Effect effect, ClientPlayer entity) {
        // initialize the emote model
        if (model == null) initModel(entity);
        // inject an emote if one was requested
        if (effect != null) {
            // The emote field is already set at this point, but animation keeps its previous
            // value.
            if (model.context == null) return;

            // load the model and pair it with animation
            ResourceLocation location = model.context.assets.resources.toLocation("emote_" + effect.id);
            animation = model.animator.load(null, location, effect.enabled);
            model.setAnimation(animation);

            // trigger the initial effect state
            effect.trigger(model);
        }
        else {
            animation = null;
            model.setAnimation(null);
        }
    }

    @Override
    public boolean render(ClientPlayer entity, double dx, double dy, double dz, float partialTicks) {
        if (model == null) initModel(entity);
        boolean display = model != null && (SettingsManager.instance.settings.alwaysRender || emote != null);

        if (display) {
            // set the active texture
            if (entity instanceof PartyPlayer) {
                PartyPlayer player = (PartyPlayer) entity;
                // A skin type change, including toggling the "_simple" suffix, forces a model
                // rebuild with a cleared animator.
                String newSkinType = player.getSkinType() + (SettingsManager.instance.isEnabled() ? "" : "_simple");

                // rebuild the model if it doesn't match the correct skin type
                if (!newSkinType.equals(model.skinType)) {
                    model.skinType = newSkinType;
                    model.animator = null;
                    model.rebuild();
                }

                // update the body's texture every frame and skip if no body was found
                EmoteMesh part = model.tree.nodes.get("body");
                // Without a body part nothing is drawn and the call reports false.
                if (part == null) return false;
                part.texture = player.getSkinTexture();
            }

            model.render(entity, dx, dy, dz, 0, partialTicks);

            Pose pose = model.animator.parts.get(0).pose;
            GameClient client = GameClient.getInstance();
            // draw the player's nametag when the layer allows it
            if (PlayerEmoteLayer.shouldRenderName(entity)) {
                RenderOffsets offsets = client.getRenderOffsets();
                Vector4f head = model.getPartPosition(entity, pose.parts.get("head"), 0, 0, 0, partialTicks);
                float u = offsets.lightU;
                float v = offsets.lightV;
                boolean backside = RenderTimer.perspective == 2;

                float x = head.x - ((float) offsets.offsetX);
                // Subtracting the offsets moves the head position into render space; 0.7 lifts the
                // tag above the head.
                float y = head.y - ((float) offsets.offsetY) + 0.7f;
                float z = head.z - ((float) offsets.offsetZ);
                LightmapControl.drawNameTag(client.font, entity.getDisplayName().getFormattedText(), x, y, z, -6, u, v, backside, entity.isSneaking());
            }

            // apply the current emote to the player's model
            if ((emote != null) && (animation != null)) {
                // apply the emote effect, but only while the game is not paused
                if (!client.isGamePaused()) {
                    // Truncates progress, so 12.8 becomes 12.
                    int elapsed = (int) animation.getProgress(0);
                    if (!hidden) emote.applyEffect(entity, pose, model, elapsed, partialTicks);
                }
            }
        }

        return display;
    }

    /** constructs an emote model from a player entity */
    public void initModel(ClientPlayer e) {
        // Requires a PartyPlayer; any other ClientPlayer throws ClassCastException.
        PartyPlayer entity = (PartyPlayer) e;
        model = new Model(entity.getSkinType(), new ModelNode());
        ModelNode meshes = new ModelNode();
        ModelNode node = new ModelNode();
        meshes.addChild("body", node);
        node.setProperty("Texture", entity.getSkinTexture().toString());
        model.rootNode.addChild("Meshes", meshes);
        model.rebuild();
    }
}
