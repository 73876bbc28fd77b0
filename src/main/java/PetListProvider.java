/*
 * Builds UI components from the global pet registry: it walks each definition that is neither
 * hidden nor disabled, looks up each of its pet ids, drops pets the inherited filter hides or
 * excludes, and keeps those matching any of several status checks. Components come out in
 * definition order, with no sorting applied here.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PetListProvider extends PetDataFilter {

    public PetListProvider(ClientConfig config) {
        super(config);
    }

    @Override
    public boolean isEnabledFor(PetDefinition petDefinition) {
        // Always returns false, whatever definition is passed.
        return false;
    }

    @Override
    public List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String input, SortOrder sortOrder) {
        Map<UUID, PetData> pets = PetRegistry.getPets();
        List<PetData> shownPets = new ArrayList<>();
        for (PetDefinition definition : PetRegistry.definitions) {
            if (!definition.isHidden() && !definition.isDisabled()) {
                for (UUID uuid : definition.getPetIds()) {
                    PetData petData = pets.get(uuid);
                    if (!isShown(petData) || getExcludedIds().contains(petData.getId())) {
                        // unavailable or excluded pets are skipped
                    } else {
                        // A pet is kept if any one condition holds: banned, retired, a positive
                        // count in the registry's petCounts, unlockable but not owned, or listed
                        // in ignoredIds.
                        if (petData.isBanned() || petData.isRetired() || HeadRenderer.registry.petCounts.getInt(petData.getId()) > 0 || (petData.isUnlockable() && !petData.isOwned()) || HeadRenderer.registry.ignoredIds.contains(petData.getId())) {
                            shownPets.add(petData);
                        }
                    }
                }
            }
        }
        List<Component> components = new ArrayList<>();
        // Creates one node per kept pet, in the order collected above.
        for (PetData shownPet : shownPets) {
            components.add(createNode(shownPet, inbox));
        }
        return components;
    }
}
