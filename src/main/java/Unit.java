/**
 * A unit (pet) that GameListener hears about.
 */
public class Unit {
}
