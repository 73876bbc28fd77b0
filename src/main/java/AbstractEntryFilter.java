/*
 * Decides whether an item entry is shown and builds the lowercase word set that entries are
 * searched by. Subclasses supply the whitelist, which pet definitions the filter applies to, and
 * how nodes and child components are built. isShown runs its checks in a fixed order: the
 * whitelist, then the config settings, then stock and expiry, and finally availability, price
 * range and the hidden flag. Ownership and remaining stock are read from the shared
 * HeadRenderer.instance state.
 */
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public abstract class AbstractEntryFilter<T> {
    /**
     * Exclusive upper price bound: an entry priced 19999 can pass, but one priced 20000 is hidden.
     */
    private static final int MAX_PRICE = 20000;

    protected final ClientConfig config;

    public abstract boolean isEnabledFor(PetDefinition petDefinition);

    public abstract ContentContainer createNode(T object, GiftInbox giftInbox);

    public abstract List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String search, SortOrder sortOrder);

    // Entries with these ids are always shown, regardless of the other checks.
    public abstract Set<UUID> getWhitelistedIds();

    public boolean isShown(ItemEntry entry) {
        if (entry == null) return false;

        // Checked before every setting, so even with hide-all on, a whitelisted entry is still
        // shown.
        if (getWhitelistedIds().contains(entry.getId())) {
            return true;
        }
        if (config.getSettings().isHideOwned() && HeadRenderer.instance.ownedIds.contains(entry.getId())) {
            return false;
        }
        if (entry.getPrice() == 0 && config.getSettings().isHideFree()) {
            return false;
        }
        if (config.getSettings().isHideAll()) {
            return false;
        }
        // The stock lookup is only made for entries with a positive limit; a limit of 0 or less
        // skips it.
        if (entry.getStockLimit() > 0 && HeadRenderer.instance.remainingStock.getInt(entry.getId()) == 0) {
            return false;
        }
        // An entry with a null expiry is never hidden by this check.
        if (entry.getExpiresAt() != null && Instant.now().isAfter(entry.getExpiresAt())) {
            return false;
        }

        // The price must lie from 0 up to, but not including, MAX_PRICE; free entries are only
        // hidden by the hide-free setting above.
        return entry.isAvailable() && entry.getPrice() >= 0 && entry.getPrice() < MAX_PRICE && !entry.isHidden();
    }

    /**
     * Tags and the name are split both on spaces and on hyphens; the description is split only on
     * spaces. For example, the tag "fire-breathing dragon" adds "fire-breathing", "dragon", "fire"
     * and "breathing dragon". The set removes duplicates, and null tags, name or description add
     * nothing.
     */
    public Collection<String> getSearchTerms(ItemEntry entry) {
        Set<String> searchTerms = new HashSet<>();
        if (entry.getTags() != null) {
            for (String tag : entry.getTags()) {
                String lowerTag = tag.toLowerCase(Locale.ROOT);
                searchTerms.addAll(Arrays.asList(lowerTag.split(" ")));
                searchTerms.addAll(Arrays.asList(lowerTag.split("-")));
            }
        }

        String name = entry.getName();
        if (name != null) {
            String lowerName = name.toLowerCase(Locale.ROOT);
            searchTerms.addAll(Arrays.asList(lowerName.split(" ")));
            searchTerms.addAll(Arrays.asList(lowerName.split("-")));
        }

        String description = entry.getDescription();
        if (description != null) {
            searchTerms.addAll(Arrays.asList(description.toLowerCase(Locale.ROOT).split(" ")));
        }

        return searchTerms;
    }

    public AbstractEntryFilter(ClientConfig config) {
        this.config = config;
    }
}
