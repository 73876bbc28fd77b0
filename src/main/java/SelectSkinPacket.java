import java.util.UUID;

/**
 * Asks the server to put a skin (by its key in the model's skin options) on a model of the player
 * the screen previews.
 */
public class SelectSkinPacket {
    public final UUID playerId;
    public final UUID modelId;
    public final String skinKey;

    public SelectSkinPacket(ConfigTarget target, UUID modelId, String skinKey) {
        // The player is read once, so later changes on the target do not alter this packet.
        this.playerId = target.getRenderState().getUniqueID();
        this.modelId = modelId;
        this.skinKey = skinKey;
    }
}
