import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The selection and per-model options being edited.
 */
public interface PetSelectionListener {

    void toggleSelected(UUID id);

    void selectPet(UUID id);

    void deselectPet(UUID id);

    Set<UUID> getSelectedIds();

    Map<UUID, PetLoadout> getLoadouts();

    void editLoadout(UUID id, Consumer<PetLoadout> consumer);

    // A worn model's options changed, so the profile must be sent again.
    default void notifyChanged(UUID id) {
        // Only worn models cause a resend; options of unworn models change nothing sent.
        if (getSelectedIds().contains(id)) HeadRenderer.profileManager.markDirty();
    }

    // The model source is made again on its next draw, so changed options apply.
    default void refreshPet(UUID id) {
        PetData pet = PetRegistry.getPets().get(id);
        // Ids the registry does not hold are ignored.
        if (pet != null) pet.lazyValues.reset();
    }
}
