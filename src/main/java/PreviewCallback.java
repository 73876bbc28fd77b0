/*
 * Adapts the customization screen to the preview's data source: each getter asks the screen at
 * call time, so the preview follows the current selection, owner, loadouts and model player.
 */
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Feeds the customization screen's selection, hovered entry and model player to the preview.
 */
public class PreviewCallback implements HudDataSource {
    private final PetCustomizationScreen screen;

    public PreviewCallback(PetCustomizationScreen screen) {
        this.screen = screen;
    }

    @Override
    public Set<UUID> getPlayerIds() {
        return screen.getSelectedIds();
    }

    @Override
    public UUID getOwnerId() {
        return screen.getUserId();
    }

    @Override
    public Map<UUID, PetLoadout> getProfiles() {
        return screen.getLoadouts();
    }

    @Override
    public PartyPlayer getProfile() {
        return screen.getModel().getScreen();
    }
}
