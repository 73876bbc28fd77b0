/**
 * Marks the elements that a screen accepts through addElement: ones whose content lives on a
 * timer (see TimedCache).
 */
public interface TimedElement {
}
