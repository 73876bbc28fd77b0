/*
 * Filter for the trait category. It builds its entries by looking up each id of the definition in
 * the registry's trait map, then hands them with the search and sort to PetDataFilter.build. Nodes
 * and the whitelist come from PetDataFilter helpers on the same config.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The filter of trait categories; trait cards have no model.
 */
public class TraitFilter extends AbstractEntryFilter<PetTrait> {

    public TraitFilter(ClientConfig config) {
        super(config);
    }

    @Override
    public boolean isEnabledFor(PetDefinition petDefinition) {
        // True only for definitions marked hidden or disabled.
        return petDefinition.isHidden() || petDefinition.isDisabled();
    }

    @Override
    public ContentContainer createNode(PetTrait object, GiftInbox giftInbox) {
        return new ContentContainer(config, PetDataFilter.renderContextOf(config), object);
    }

    @Override
    public List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String search, SortOrder sortOrder) {
        List<PetTrait> entries = new ArrayList<>();
        for (UUID id : petDefinition.getPetIds()) {
            PetTrait trait = PetRegistry.instance.getTraits().get(id);
            // Ids with no trait in the registry are skipped.
            if (trait != null) entries.add(trait);
        }
        return PetDataFilter.build(this, inbox, entries, search, sortOrder);
    }

    @Override
    public Set<UUID> getWhitelistedIds() {
        return PetDataFilter.selectedIdsOf(config);
    }
}
