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
    public Set<UUID> getFilterIds() {
        return screen.getSelectedIds();
    }

    @Override
    public UUID getPetId() {
        return screen.getUserId();
    }

    @Override
    public Map<UUID, PetLoadout> getZIndex() {
        return screen.getLoadouts();
    }

    @Override
    public PartyPlayer getTint() {
        return screen.getModel().getScreen();
    }
}
