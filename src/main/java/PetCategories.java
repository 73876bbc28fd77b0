import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Groups of catalog entries: every entry, or only the pets that have model options.
 */
public enum PetCategories implements PlayerStatus {
    DEFAULT,
    MODELS;

    @Override
    public Set<UUID> getUuids() {
        // Keeps the registry's order; an id found twice is listed once.
        Set<UUID> ids = new LinkedHashSet<>();
        for (PetData pet : PetRegistry.getPets().values()) {
            // MODELS keeps only pets with attributes; bundles and traits are listed only in
            // DEFAULT.
            if (this == DEFAULT || pet.hasAttributes()) ids.add(pet.getId());
        }
        if (this == DEFAULT) {
            ids.addAll(PetRegistry.instance.getBundles().keySet());
            ids.addAll(PetRegistry.instance.getTraits().keySet());
        }
        return ids;
    }

    @Override
    public boolean isVisible() {
        // Builds the whole id set again on every call.
        return !getUuids().isEmpty();
    }

    // The catalog's groups change only when the server sends a new catalog.
    @Override
    public boolean isLocked() {
        return true;
    }
}
