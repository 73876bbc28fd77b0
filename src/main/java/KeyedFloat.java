/**
 * Pairs a fixed string key with a float value that stays mutable.
 */
public final class KeyedFloat {
    public final String key;
    public float value;

    public KeyedFloat(String key, float value) {
        this.key = key;
        this.value = value;
    }
}
