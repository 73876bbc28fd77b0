import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Something the catalog lists and the filters show: a pet, a bundle or a trait.
 */
public interface ItemEntry {

    UUID getId();

    String getName();

    String getDescription();

    Collection<String> getTags();

    int getPrice();

    default List<String> getLore() {
        return Collections.emptyList();
    }

    // 0 means the entry has no stock limit.
    default int getStockLimit() {
        return 0;
    }

    default Instant getExpiresAt() {
        return null;
    }

    default boolean isAvailable() {
        return true;
    }

    default boolean isHidden() {
        return false;
    }

    default boolean isLocked() {
        return false;
    }

    default PlayerStatus getCategory() {
        return PetCategories.DEFAULT;
    }

    default boolean isSummoned() {
        return false;
    }

    default int getLevel() {
        return 0;
    }

    default int getMaxLevel() {
        return 0;
    }

    default int getStars() {
        return 0;
    }

    default String getNamespace() {
        return null;
    }

    default Instant getCreatedAt() {
        return null;
    }

    default Instant getUpdatedAt() {
        // Falls back to the creation time when no update time is given.
        return getCreatedAt();
    }

    default Instant getLastSeenAt() {
        return null;
    }

    // The customization screen that is open right now, or null.
    default PetCustomizationScreen getOwner() {
        // The screen is read on every call, so the result changes as screens open and close.
        Object screen = GameClient.getSession().getScreen();
        return screen instanceof PetCustomizationScreen ? (PetCustomizationScreen) screen : null;
    }

    // The price after a multiplier such as a sale discount, rounded to the nearest unit.
    default int amountFor(float scale) {
        // For example, price 100 at scale 0.85 gives 85, and price 7 at scale 0.5 gives 3.5, which
        // rounds to 4.
        return Math.round(getPrice() * scale);
    }
}
