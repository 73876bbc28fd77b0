import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * One category of the catalog (left list of the customization screen). The kind says which
 * filter lists it: "pets" (the default), "owned", "bundles" or "traits".
 */
public class PetDefinition {
    private String id;
    private int order;
    private boolean devOnly;
    public boolean excludeFromSearch;
    /**
     * The kind is compared in lower case, so "Bundles" counts as a bundle category.
     */
    private String kind = "pets";
    private boolean hidden, disabled;
    /**
     * Starts empty, so a category sent without ids lists nothing.
     */
    private List<UUID> ids = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public boolean isDevOnly() {
        return devOnly;
    }

    public boolean isBundleCategory() {
        return "bundles".equals(getKind());
    }

    public boolean isOwnedCategory() {
        return "owned".equals(getKind());
    }

    public boolean isTraitCategory() {
        return "traits".equals(getKind());
    }

    private String getKind() {
        return kind.toLowerCase(Locale.ROOT);
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isDisabled() {
        return disabled;
    }

    // The ids of the entries this category lists, in the server's order.
    public List<UUID> getPetIds() {
        // This is the stored list itself, so changing it changes the category.
        return ids;
    }
}
