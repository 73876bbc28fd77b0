/**
 * Progress of a BulkBuyRequest.
 */
public enum BulkBuyState {
    /**
     * Ordinals follow declaration order; reordering changes any stored or compared ordinal.
     */
    NONE,
    PENDING,
    DONE,
    FAILED
}
