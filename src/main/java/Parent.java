/**
 * Marks what a ParentHolder can belong to.
 */
interface Parent {
}
