/**
 * When cosmetic layers are drawn on players. SettingsManager.cycleMode steps through these in order.
 */
public enum VisibilityMode {
    /**
     * Declaration order is the order SettingsManager.cycleMode steps through.
     */
    ALWAYS,
    NEVER
}
