import java.time.Instant;
import java.util.Comparator;
import java.util.Locale;

/**
 * Sort orders of the item list.
 */
public enum SortOrder {
    /**
     * Entries without a creation time count as the epoch, so they sort last in this newest-first
     * order.
     */
    NEW(Comparator.comparing((ItemEntry e) -> e.getCreatedAt() == null ? Instant.EPOCH : e.getCreatedAt()).reversed()),
    /**
     * A null name sorts as empty, ahead of every other name. Case is ignored through the root
     * locale.
     */
    NAME(Comparator.comparing((ItemEntry e) -> e.getName() == null ? "" : e.getName().toLowerCase(Locale.ROOT))),
    PRICE_ASC(Comparator.comparingInt(ItemEntry::getPrice)),
    PRICE_DESC(Comparator.comparingInt(ItemEntry::getPrice).reversed()),
    RANK(SortOrder::compareRank);

    private final Comparator<ItemEntry> comparator;

    SortOrder(Comparator<ItemEntry> comparator) {
        // Ties keep a stable order by id so the list does not jump between refreshes.
        this.comparator = comparator.thenComparing(ItemEntry::getId);
    }

    public String getLabel() {
        return LocalizationService.translate("p13n.gui.sort." + name().toLowerCase(Locale.ROOT));
    }

    public Comparator<ItemEntry> getComparator() {
        return comparator;
    }

    // Pets by PetData.compareRank: locked ones first, then ranks ascending, then names A to Z;
    // other entries come after the pets.
    private static int compareRank(ItemEntry a, ItemEntry b) {
        // If either entry is not a pet, the pet comes first. Two non-pets compare equal and fall
        // through to the id tie-break.
        if (!(a instanceof PetData) || !(b instanceof PetData)) return Boolean.compare(b instanceof PetData, a instanceof PetData);
        return ((PetData) a).compareRank((PetData) b);
    }
}
