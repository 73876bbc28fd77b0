/*
 * Holds the fields shared by priced catalog entries and serves them through the ItemEntry getters;
 * no setters are declared here.
 */
import java.time.Instant;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * What bundles and traits share: a priced catalog entry read from the server's data.
 */
public abstract class CatalogItem implements ItemEntry {
    private UUID id;
    private String name, description;
    /**
     * Starts as an empty set rather than null, and available starts true while hidden starts
     * false.
     */
    private Set<String> tags = new HashSet<>();
    private int price, stockLimit;
    private Instant expiresAt, createdAt;
    private boolean hidden, available = true;

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Collection<String> getTags() {
        // Returns the set itself, so a caller that changes it changes the item.
        return tags;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getStockLimit() {
        return stockLimit;
    }

    @Override
    public Instant getExpiresAt() {
        // Null when no expiry was given; both instants stay null until filled.
        return expiresAt;
    }

    @Override
    public Instant getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public boolean isAvailable() {
        return available;
    }
}
