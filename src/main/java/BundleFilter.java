/*
 * Fills a category that lists bundles: the category's ids are looked up as bundles and built into
 * cards whose preview shows the bundle's pets on the player.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The filter of bundle categories; a bundle's card shows all of its pets.
 */
public class BundleFilter extends AbstractEntryFilter<PetBundle> {

    public BundleFilter(ClientConfig config) {
        super(config);
    }

    @Override
    public boolean isEnabledFor(PetDefinition petDefinition) {
        // The filter applies only to categories that are hidden or disabled.
        return petDefinition.isHidden() || petDefinition.isDisabled();
    }

    @Override
    public ContentContainer createNode(PetBundle object, GiftInbox giftInbox) {
        return new ContentContainer(config, PetDataFilter.renderContextOf(config), object) {
            @Override
            void renderModel() {
                // Copied into a set, so an id listed twice is drawn once; no loadouts are passed.
                Set<UUID> pets = new HashSet<>(object.getPetIds());
                ColorUtil.drawPets(GameClient.getSession().getTickLength(), 17, pets, Collections.emptyMap(), GameClient.getSession().getPlayer());
            }
        };
    }

    // A category lists the bundles whose ids it names.
    @Override
    public List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String search, SortOrder sortOrder) {
        List<PetBundle> entries = new ArrayList<>();
        for (UUID id : petDefinition.getPetIds()) {
            PetBundle bundle = PetRegistry.instance.getBundles().get(id);
            // Ids with no registered bundle are skipped, and the rest keep the category's order
            // until search and sort are applied.
            if (bundle != null) entries.add(bundle);
        }
        return PetDataFilter.build(this, inbox, entries, search, sortOrder);
    }

    @Override
    public Set<UUID> getWhitelistedIds() {
        return PetDataFilter.selectedIdsOf(config);
    }
}
