import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The customization screen as the entry cards see it.
 */
public interface ConfigTarget extends ClientConfig, PetSelectionListener {

    UUID getUserId();

    void setUserInfo(UUID id, List<String> lines);

    PetDefinition getCurrentCategory();

    void selectCategory(String category);

    PlayerSession getModel();

    /**
     * Returns the renderer's live set, not a copy, so adding or removing ids here changes
     * ownership everywhere.
     */
    default Set<UUID> getOwnedIds() {
        return HeadRenderer.instance.ownedIds;
    }

    default void sendPacket(Object packet) {
        GameClient.getInstance().sendPacket(packet);
    }

    // The player the previews are drawn on.
    default PartyPlayer getRenderState() {
        return getModel().getScreen();
    }
}
