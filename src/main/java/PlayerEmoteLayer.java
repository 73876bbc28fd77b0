/**
 * Keeps one shared layer, made by initialize from the client's render offsets, and sends the
 * static name-tag check, render and reset calls to it, so initialize must run before any of them.
 * For each player it gives an offset of 0 and a null model texture.
 */
public class PlayerEmoteLayer extends RenderLayer<ClientPlayer> {
    public static void initialize() { instance = new PlayerEmoteLayer(GameClient.getInstance().getRenderOffsets(), null, 0); }
    public static boolean shouldRenderName(ClientPlayer player) { return instance.isActive(player); }
    public static boolean render(ClientPlayer player, float partialTicks) { return instance.render(player, partialTicks, true); }
    public static void reset() { instance.resetState(); }
    private static PlayerEmoteLayer instance;

    public PlayerEmoteLayer(RenderOffsets offsets, RenderConfig config, float scale) { super(offsets, config, scale); }

    protected int getOffset(ClientPlayer player, float partialTicks, float scale) { return 0; }
    protected TextureLocation getModelFor(ClientPlayer player) { return null; }
}
