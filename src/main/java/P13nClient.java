import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The program's start: the host calls start() once at client start-up, when its client, session,
 * world and local player exist. It creates the program's singletons and hooks them into the host.
 */
public final class P13nClient {
    /**
     * 1/16, the scale the player layers are drawn at.
     */
    private static final float MODEL_SCALE = 0.0625f;

    /** The emotes the program ships, by the catalog name of the entry a key is bound to. */
    public static final Map<String, Effect> emotes = new HashMap<>();

    static {
        // Filled once when the class loads; the keys must match catalog entry names for
        // playBoundEmote to find them.
        emotes.put("arm_spark", new ArmSparkEffect("arm_spark", 80, false, sound("arm_spark")));
        emotes.put("head_crack", new HeadCrackEffect("head_crack", 120, false, sound("head_crack")));
    }

    public static void start() {
        GameClient client = GameClient.getInstance();
        new SettingsManager();
        HeadRenderer renderer = ServiceContext.getInstance().headRenderer;
        client.packetListener = renderer::handleServerData;

        PlayerEmoteLayer.initialize();
        EmoteController emoteController = new EmoteController();
        client.k.setEmoteHolder(emoteController);
        client.tickHooks.add(() -> emoteController.update(client.getCurrent()));
        client.keyHooks.add(P13nClient::playBoundEmote);

        ModelRenderer2[] parts = client.getRenderContext().playerParts;
        // Needs at least 13 player parts; a shorter array throws ArrayIndexOutOfBoundsException.
        PlayerLayerRenderer layers = new PlayerLayerRenderer(renderer, parts[0], parts[1], parts[2], parts[3],
                parts[4], parts[5], parts[6], parts[7], parts[8], parts[9], parts[10], parts[11], parts[12]);
        RenderState.guiRenderer = new GuiRenderer(renderer);
        EntityUpdater updater = new EntityUpdater(new EntityCollection());
        EntityRenderer.hooks.add((entity, partialTicks) -> {
            // Only players get the extra layers.
            if (!(entity instanceof ClientPlayer)) return;
            ClientPlayer player = (ClientPlayer) entity;
            // The world and player id are set before the calls below run for this player.
            RenderState.currentWorld = player.world;
            RenderState.playerUuid = player.getUniqueID();
            updater.update(partialTicks, null);
            // Order of calls: before the player, then emotes, then before render, then the player.
            layers.renderPrePlayer(player, partialTicks, MODEL_SCALE);
            PlayerEmoteLayer.render(player, partialTicks);
            layers.renderPreRender(player, 0, 0, partialTicks, 0, 0, 0, MODEL_SCALE);
            layers.renderPlayer(player, 0, 0, partialTicks, 0, 0, 0, MODEL_SCALE);
        });
    }

    public static void openCustomization() {
        GameClient.getSession().setScreen(new PetCustomizationScreen());
    }

    public static void openParty() {
        GameClient.getSession().setScreen(new PartyScreen());
    }

    /** A key bound to an emote's catalog entry plays that emote on the local player. */
    private static void playBoundEmote(int keyCode) {
        UUID id = SettingsManager.instance.getUuidForKey(keyCode);
        // A key with no binding, an unknown entry or an entry with no emote plays nothing.
        PetData entry = id == null ? null : PetRegistry.getPets().get(id);
        Effect emote = entry == null ? null : emotes.get(entry.name);
        if (emote != null) GameClient.getSession().getEmoteHolder().setEmote(emote, GameClient.getInstance().getCurrent());
    }

    private static AbilityCategory sound(String emote) {
        // For example "arm_spark" gives p13n:emote.arm_spark.
        return new AbilityCategory(new ResourceLocation("p13n", "emote." + emote));
    }
}
