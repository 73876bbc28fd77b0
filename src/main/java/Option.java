/*
 * Holds a display name, a list of choices and a supplier for the current value. getValue calls the
 * supplier on every read, so the value can be fixed or recomputed each time.
 */
import java.util.List;
import java.util.function.Supplier;

public class Option {

    private Supplier<Component> valueSupplier;
    private String displayName;
    private List<String> choices;

    public Option(Component value, String displayName, List<String> choices) {
        // Wraps the fixed value in a constant supplier, so both constructors share one read path.
        valueSupplier = () -> value;
        this.displayName = displayName;
        this.choices = choices;
    }

    public Option(Supplier<Component> value, String displayName, List<String> choices) {
        valueSupplier = value;
        this.displayName = displayName;
        this.choices = choices;
    }

    public Component getValue() {
        return valueSupplier.get();
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getChoices() {
        return choices;
    }

}
