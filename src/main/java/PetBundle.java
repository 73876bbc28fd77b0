import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Several pets sold together; buying the bundle gives every pet in it.
 */
public class PetBundle implements ItemEntry {
    private UUID id;
    private String name, description;
    private Set<String> tags = new HashSet<>();
    private int price, stockLimit;
    private Instant expiresAt, createdAt;
    private boolean hidden, available = true;
    private List<UUID> pets = new ArrayList<>();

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

    public List<UUID> getPetIds() {
        return pets == null ? new ArrayList<>() : pets;
    }
}
