/*
 * Saved settings held as plain public fields that start at the defaults shown. Other code reads
 * and writes these fields directly, as the tests do with the three hide flags and activeProfile.
 */
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The saved settings (p13nSettings.json). Gson keeps these defaults for keys missing from the file.
 */
public class SettingsData {
    public VisibilityMode mode = VisibilityMode.ALWAYS;
    public Set<UUID> hiddenKeys = new HashSet<>();
    public Map<UUID, Integer> keyOverrides = new HashMap<>();
    public Map<UUID, String> keyNames = new HashMap<>();
    public Map<UUID, Integer> bindings = new HashMap<>();
    public boolean enabled = true;
    public boolean alwaysRender = false;
    /**
     * Zero-based: the profile button labelled 3 sets this to 2.
     */
    public int activeProfile = 0;
    public boolean hideOwned = false;
    public boolean hideFree = false;
    public boolean hideAll = false;

    public boolean isHideOwned() {
        return hideOwned;
    }

    public boolean isHideFree() {
        return hideFree;
    }

    public boolean isHideAll() {
        return hideAll;
    }
}
