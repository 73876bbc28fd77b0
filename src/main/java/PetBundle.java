import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Several pets sold together; buying the bundle gives every pet in it.
 */
public class PetBundle extends CatalogItem {
    private List<UUID> pets = new ArrayList<>();

    public List<UUID> getPetIds() {
        // A null list gives a new empty list, so changes to the returned list are not kept.
        return pets == null ? new ArrayList<>() : pets;
    }
}
