import java.util.function.Supplier;

/**
 * One tutorial step: the component it points at (asked each time, may be null), a title and a
 * description.
 */
public class GuideStep {
    private final Supplier<Component> target;
    private final String title;
    private final String description;

    public GuideStep(Supplier<Component> target, String title, String description) {
        this.target = target;
        this.title = title;
        this.description = description;
    }

    public Component getTarget() {
        // The supplier runs on every call, so the target follows the current layout and may be
        // null.
        return target.get();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
