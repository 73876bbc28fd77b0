import com.google.gson.annotations.SerializedName;

/**
 * One item of a StatGroup with its level.
 */
public class LevelEntry {
    /**
     * The JSON key is fixed as "level", so renaming the field keeps saved data readable.
     */
    @SerializedName("level")
    private int level;

    public LevelEntry(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
