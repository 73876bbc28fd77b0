/**
 * Base of the holders; ParentHolder adds the parent it belongs to.
 */
abstract class Holder {
}
