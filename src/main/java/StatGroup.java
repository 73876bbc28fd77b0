/*
 * Named group of level entries keyed by string.
 */
import java.util.HashMap;
import java.util.Map;

public class StatGroup {
    public String name;
    public Map<String, LevelEntry> items = new HashMap<>();

    public StatGroup(String name) {
        this.name = name;
    }

    /**
     * Returns the highest level, starting from 0, so an empty map gives 0.
     */
    public int getMaxLevel() {
        int max = 0;
        for (LevelEntry entry : items.values()) {
            max = Math.max(max, entry.getLevel());
        }
        return max;
    }
}
