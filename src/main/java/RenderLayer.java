/**
 * A layer drawn on a player: for the local player it draws the emote model of the session's
 * EmoteHolder, which may draw the name tag while this layer is active for that player.
 */
public abstract class RenderLayer<T extends ClientPlayer> {
    protected final RenderOffsets offsets;
    protected final RenderConfig config;
    protected final float scale;
    private T rendering;
    private boolean showNames;

    public RenderLayer(RenderOffsets offsets, RenderConfig config, float scale) {
        this.offsets = offsets;
        // With a null config the layer gets a default one, in which name tags are allowed.
        this.config = config == null ? new RenderConfig() : config;
        this.scale = scale;
    }

    /**
     * True while this layer is drawing the player with name tags allowed.
     */
    public boolean isActive(T entity) {
        // True only during render for this same entity, when both the call and the config allow
        // names and the entity is visible.
        return entity != null && entity == rendering && showNames && config.showNames && !entity.isInvisible();
    }

    /**
     * Draws the local player's emote model; returns whether it was drawn (the caller then skips the
     * normal player model).
     */
    public boolean render(T entity, float partialTicks, boolean showNames) {
        GameClient client = GameClient.getInstance();
        // Only the client's current player is drawn here. Any other player gets false, so the
        // caller draws the normal model.
        if (entity == null || entity != client.getCurrent()) return false;
        EmoteHolder holder = ((SessionHolder) client.k).getEmoteHolder();
        if (holder == null) return false;
        double dx = entity.posX - offsets.offsetX;
        // The offset is in model pixels, and dividing by 16 turns it into world units: an offset
        // of 8 raises the model by 0.5.
        double dy = entity.posY - offsets.offsetY + getOffset(entity, partialTicks, scale) / 16.0;
        double dz = entity.posZ - offsets.offsetZ;
        // Set before drawing so that isActive is true during the holder's callbacks.
        rendering = entity;
        this.showNames = showNames;
        try {
            return holder.render(entity, dx, dy, dz, partialTicks);
        } finally {
            rendering = null;
        }
    }

    public void resetState() {
        rendering = null;
        showNames = false;
    }

    /** Height offset in model pixels. */
    protected abstract int getOffset(T entity, float partialTicks, float scale);

    /** Texture the layer draws with, or null for the player's own. */
    protected abstract TextureLocation getModelFor(T entity);
}
