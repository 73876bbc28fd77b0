/**
 * A trait bought for every pet at once, such as an ability; it has no model of its own.
 */
public class PetTrait extends CatalogItem {
    /**
     * This class never assigns the field; it holds whatever value it was built with.
     */
    private PetAbility ability;

    public PetAbility getAbility() {
        return ability;
    }
}
