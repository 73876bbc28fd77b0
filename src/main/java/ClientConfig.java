/**
 * What the entry filters read: the one settings object.
 */
public interface ClientConfig {
    default SettingsData getSettings() {
        // Every config shares the registry's one settings object unless it overrides this.
        return PetRegistry.instance.settings;
    }
}
