/**
 * The page listing one category's entries (the category may be null when there are none).
 */
public class CategoryPage extends ContentPage {
    private final PetDefinition category;

    public CategoryPage(PetDefinition category, ScrollPanel itemList) {
        super(itemList);
        // May be null when there are no categories; users of getCategory must allow for it.
        this.category = category;
    }

    public PetDefinition getCategory() {
        return category;
    }
}
