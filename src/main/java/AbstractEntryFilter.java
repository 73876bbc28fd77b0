import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Decides which entries appear and builds their display nodes; subclasses supply the node
 * factories, the enabled check and the whitelist.
 */
public abstract class AbstractEntryFilter<T> {
    private static final int MAX_SIZE = 20000;

    protected final ClientConfig config;

    public abstract boolean isEnabledFor(PetDefinition petDefinition);

    public abstract ContentContainer createNode(T object, GiftInbox giftInbox);

    public abstract List<Component> createChildren(GiftInbox inbox, PetDefinition petDefinition, String string, SortOrder sortOrder);

    // Entries with these ids are always shown, regardless of the other checks.
    public abstract Set<UUID> getWhitelistedIds();

    /**
     * Order matters: the whitelist beats every later check, so a whitelisted entry shows even when
     * hidden, owned, free or expired. Null entries are never shown.
     */
    public boolean isShown(ItemEntry n) {
        if (n == null) return false;

        if (getWhitelistedIds().contains(n.getId())) {
            return true;
        }
        if (config.getSettings().isHideOwned() && HeadRenderer.instance.ownedIds.contains(n.getId())) {
            return false;
        }
        if (n.getPrice() == 0 && config.getSettings().isHideFree()) {
            return false;
        }
        if (config.getSettings().isHideAll()) {
            return false;
        }
        // Only stock-limited entries are checked; an entry with no limit is never hidden for zero
        // remaining stock.
        if (n.getStockLimit() > 0 && HeadRenderer.instance.remainingStock.getInt(n.getId()) == 0) {
            return false;
        }
        if (n.getExpiresAt() != null && Instant.now().isAfter(n.getExpiresAt())) {
            return false;
        }

        // The price must lie from 0 up to, but not including, MAX_SIZE; free entries are only
        // hidden by the hide-free setting above.
        return n.isAvailable() && n.getPrice() >= 0 && n.getPrice() < MAX_SIZE && !n.isHidden();
    }

    /**
     * Words are split on spaces and on hyphens separately, so "dark-red rose" yields "dark-red",
     * "rose", "dark" and "red rose". Descriptions are split on spaces only.
     */
    public Collection<String> getSearchTerms(ItemEntry n) {
        Set<String> searchToWords = new HashSet<>();
        if (n.getTags() != null) {
            for (String craftableDeco : n.getTags()) {
                String lowCraftableDeco = craftableDeco.toLowerCase(Locale.ROOT);
                searchToWords.addAll(Arrays.asList(lowCraftableDeco.split(" ")));
                searchToWords.addAll(Arrays.asList(lowCraftableDeco.split("-")));
            }
        }

        String name = n.getName();
        if (name != null) {
            String lowerName = name.toLowerCase(Locale.ROOT);
            searchToWords.addAll(Arrays.asList(lowerName.split(" ")));
            searchToWords.addAll(Arrays.asList(lowerName.split("-")));
        }

        String description = n.getDescription();
        if (description != null) {
            searchToWords.addAll(Arrays.asList(description.toLowerCase(Locale.ROOT).split(" ")));
        }

        return searchToWords;
    }

    public AbstractEntryFilter(ClientConfig config) {
        this.config = config;
    }
}
