import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The one catalog store: categories, pets, bundles and traits as the server sent them, with the
 * player's balances, support level, model metadata and known player profiles.
 * HeadRenderer.catalog and HeadRenderer.petRegistry are this same instance.
 */
public class PetRegistry {
    /**
     * The maps are static, so every instance and getter works on the same data. Insertion order is
     * the order the server sent.
     */
    private static final Map<UUID, PetData> pets = new LinkedHashMap<>();
    private static final Map<String, PetDefinition> definitionsById = new LinkedHashMap<>();
    private static final Map<UUID, PetBundle> bundles = new LinkedHashMap<>();
    private static final Map<UUID, PetTrait> traits = new LinkedHashMap<>();

    // A live view: it always shows the categories loaded last, in load order.
    public static final Collection<PetDefinition> definitions = definitionsById.values();

    /**
     * Built when the class loads, which also makes sure settings exist.
     */
    public static final PetRegistry instance = new PetRegistry();

    public final SettingsData settings;

    int supportLevel;
    long balance, secondaryBalance;
    /**
     * Keyed first by player, then by pet.
     */
    final Map<UUID, Map<UUID, ModelMetadata>> metadata = new HashMap<>();
    final Map<UUID, String> profileNames = new HashMap<>();

    private PetRegistry() {
        // There is one settings object; it is loaded here if nothing loaded it yet.
        if (SettingsManager.instance == null) new SettingsManager();
        this.settings = SettingsManager.instance.settings;
    }

    public static Map<UUID, PetData> getPets() {
        return pets;
    }

    public Map<String, PetDefinition> getDefinitions() {
        return definitionsById;
    }

    public Map<UUID, PetBundle> getBundles() {
        return bundles;
    }

    public Map<UUID, PetTrait> getTraits() {
        return traits;
    }

    public boolean isOwned(UUID id) {
        // Ownership is read from HeadRenderer.instance, not from this registry.
        return HeadRenderer.instance.ownedIds.contains(id);
    }

    // 0 means the client's model options are not supported by the server.
    public int getSupportLevel() {
        return supportLevel;
    }

    public long getBalance() {
        return balance;
    }

    public long getSecondaryBalance() {
        return secondaryBalance;
    }

    public ModelMetadata getMetadata(UUID player, UUID pet) {
        Map<UUID, ModelMetadata> byPet = metadata.get(player);
        ModelMetadata found = byPet == null ? null : byPet.get(pet);
        // A missing player or pet gives the shared EMPTY value, never null. Writes must go through
        // getOrCreateMetadata.
        return found == null ? ModelMetadata.EMPTY : found;
    }

    public ModelMetadata getOrCreateMetadata(UUID player, UUID pet) {
        // Creates both levels on demand and returns the stored object, so changes to it persist.
        return metadata.computeIfAbsent(player, p -> new HashMap<>()).computeIfAbsent(pet, p -> new ModelMetadata());
    }

    public GameProfile lookupProfile(UUID id) {
        String name = profileNames.get(id);
        // Unknown ids give null; each call builds a new GameProfile.
        return name == null ? null : new GameProfile(id, name);
    }

    /**
     * Puts id into a preview selection: a bundle brings all of its pets, and whatever conflicts
     * with the new ids leaves the set first. The caller adds id itself.
     */
    public void addPetIds(Set<UUID> ids, Map<UUID, PetLoadout> loadouts, UUID id) {
        PetBundle bundle = bundles.get(id);
        // An id that is not a bundle only has its conflicts cleared; the caller adds it.
        if (bundle == null) {
            HeadRenderer.instance.resolveConflicts(ids, loadouts, id);
            return;
        }
        for (UUID petId : bundle.getPetIds()) {
            // Conflicts are cleared before each bundle pet is added. The bundle id itself is not
            // added here.
            HeadRenderer.instance.resolveConflicts(ids, loadouts, petId);
            ids.add(petId);
        }
    }

}
