/**
 * An entry card with an options button (null when it has no options).
 */
public interface ConfigurableEntry {
    /**
     * Callers must check for null before drawing or clicking it.
     */
    Component getOptionsButton();
}
