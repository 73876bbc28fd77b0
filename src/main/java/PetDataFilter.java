import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The filter of pet categories; its cards are PetModelPanels.
 */
public class PetDataFilter extends AbstractEntryFilter<PetData> {

    /**
     * The config is kept by the base class and is read again on every call to getExcludedIds,
     * getWhitelistedIds and createNode.
     */
    public PetDataFilter(ClientConfig config) {
        super(config);
    }

    // Hidden and disabled categories are left out of the category list.
    @Override
    public boolean isEnabledFor(PetDefinition petDefinition) {
        return petDefinition.isHidden() || petDefinition.isDisabled();
    }

    @Override
    public ContentContainer createNode(PetData object, GiftInbox giftInbox) {
        return new PetModelPanel(object, object.state, config, renderContextOf(config));
    }

    @Override
    public List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String search, SortOrder sortOrder) {
        Map<UUID, PetData> pets = PetRegistry.getPets();
        List<PetData> entries = new ArrayList<>();
        for (UUID id : petDefinition.getPetIds()) {
            PetData pet = pets.get(id);
            // Ids the category lists but the registry does not hold are skipped, as are ids the
            // player has hidden.
            if (pet != null && !getExcludedIds().contains(id)) entries.add(pet);
        }
        // The category's id order is not kept, because build sorts by the session's order.
        return build(this, inbox, entries, search, sortOrder);
    }

    // What is worn stays listed, so it can always be taken off.
    @Override
    public Set<UUID> getWhitelistedIds() {
        return selectedIdsOf(config);
    }

    // Entries the player chose to hide.
    public Set<UUID> getExcludedIds() {
        Set<UUID> hidden = config.getSettings().hiddenKeys;
        return hidden == null ? Collections.emptySet() : hidden;
    }

    static Set<UUID> selectedIdsOf(ClientConfig config) {
        // A config that is not a PetSelectionListener has no selection, so nothing is whitelisted.
        return config instanceof PetSelectionListener ? ((PetSelectionListener) config).getSelectedIds() : Collections.emptySet();
    }

    static RenderContext renderContextOf(ClientConfig config) {
        // A config that is not a BaseScreen gets a new RenderContext for each card, not one shared
        // with the screen.
        return config instanceof BaseScreen ? ((BaseScreen) config).renderContext : new RenderContext();
    }

    /**
     * The cards of the entries that the filter shows and that match every word of the search,
     * in the session's sort order.
     */
    static <T extends ItemEntry> List<Component> build(AbstractEntryFilter<T> filter, GiftInbox inbox, List<T> entries, String search, SortOrder order) {
        List<T> shown = new ArrayList<>();
        for (T entry : entries) {
            // Entries are filtered first, so only shown ones are sorted and turned into cards.
            if (filter.isShown(entry) && matches(filter.getSearchTerms(entry), search)) shown.add(entry);
        }
        shown.sort(order.getComparator());
        List<Component> nodes = new ArrayList<>();
        for (T entry : shown) nodes.add(filter.createNode(entry, inbox));
        return nodes;
    }

    // Each word of the search must start one of the entry's terms.
    static boolean matches(Collection<String> terms, String search) {
        // A null or empty search matches every entry, even one with no terms.
        if (search == null || search.isEmpty()) return true;
        // Only the search is lowercased here; terms are compared as given. Splitting on single
        // spaces turns "red  cat" into "red", "" and "cat", and the empty word is skipped.
        for (String word : search.toLowerCase(Locale.ROOT).split(" ")) {
            if (word.isEmpty()) continue;
            boolean found = false;
            for (String term : terms) {
                if (term.startsWith(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }
}
