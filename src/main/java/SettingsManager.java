/*
 * Loads user settings from a JSON file in the game directory, fills absent fields with defaults
 * and writes the result back. It keeps key bindings from UUID to key code alongside a reverse map
 * from key code to UUID. bindKey updates both maps together and saves. cycleMode and toggleEnabled
 * change settings only in memory until save is called.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.lwjgl.input.Keyboard;

public class SettingsManager {
    /**
     * Points to whichever SettingsManager was constructed last.
     */
    public static SettingsManager instance;
    public SettingsData settings;
    Path settingsFile = GameClient.get().gameDirectory.toPath().resolve("p13nSettings.json");

    public SettingsManager() {
        instance = this;

        // A missing file or a parse failure leaves settings null, so defaults are created below.
        if (Files.isRegularFile(settingsFile)) {
            try(BufferedReader reader = Files.newBufferedReader(settingsFile)) {
                settings = JsonHelper.gson.fromJson(reader, SettingsData.class);
                // Fields missing from the file can come back null; these five are filled in.
                if (settings.mode == null) {
                    settings.mode = VisibilityMode.ALWAYS;
                }
                if (settings.hiddenKeys == null) {
                    settings.hiddenKeys = new HashSet<>();
                }
                if (settings.keyOverrides == null) {
                    settings.keyOverrides = new HashMap<>();
                }
                if (settings.keyNames == null) {
                    settings.keyNames = new HashMap<>();
                }
                if (settings.bindings == null) {
                    settings.bindings = new HashMap<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settings == null) {
            settings = new SettingsData();
        }

        // Saving right away writes back any defaults just filled in, or creates the file on the
        // first run.
        save();

        // Must follow loading so the reverse map mirrors the loaded bindings; if two UUIDs share a
        // key code, the entry iterated later wins.
        rebuildReverseMap();
    }

    public void cycleMode() {
        int i = settings.mode.ordinal() + 1;
        // Wraps past the last constant: with three modes, ordinal 2 goes back to 0.
        if (VisibilityMode.values().length <= i) {
            i = 0;
        }
        settings.mode = VisibilityMode.values()[i];
    }

    public void save() {
        try(BufferedWriter writer = Files.newBufferedWriter(settingsFile, StandardCharsets.UTF_8)) {
            JsonHelper.gson.toJson(settings, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBoundKeyName(UUID key) {
        Integer keyCode = settings.bindings.get(key);
        if (keyCode == null) {
            return ChatColors.GRAY+"[Нет]";
        } else {
            return Keyboard.getKeyName(keyCode);
        }
    }

    public String findKeyName(UUID uuid) {
        var keyCode = settings.bindings.get(uuid);
        return keyCode == null ? null : Keyboard.getKeyName(keyCode);
    }
    /**
     * Reverse of settings.bindings; bindKey keeps the two consistent so each key code belongs to
     * at most one UUID.
     */
    public Map<Integer, UUID> keyToUuid = new HashMap<>();

    private void rebuildReverseMap() {
        keyToUuid.clear();
        for (var entry : settings.bindings.entrySet()) {
            keyToUuid.put(entry.getValue(), entry.getKey());
        }
    }

    public void bindKey(UUID key, Integer keyCode) {
        if (keyCode != null) {
            // Example: A is on 30 and B on 31; bindKey(A, 31) unbinds B, drops 30 from this map,
            // then maps 31 to A in both maps.
            UUID prevBinding = keyToUuid.remove(keyCode);
            if (prevBinding != null) {
                settings.bindings.remove(prevBinding);
            }
            // The UUID's own previous key no longer points to it.
            keyToUuid.remove(settings.bindings.get(key));

            keyToUuid.put(keyCode, key);
            settings.bindings.put(key, keyCode);
        } else {
            // A null keyCode unbinds the UUID; removing a null key from the reverse map does
            // nothing when there was no binding.
            Integer prevBinding = settings.bindings.remove(key);
            keyToUuid.remove(prevBinding);
        }
        save();
    }

    public UUID getUuidForKey(int keyCode) {
        return keyToUuid.get(keyCode);
    }

    public boolean isEnabled() {
        return settings.enabled;
    }

    public void toggleEnabled() {
        settings.enabled = !settings.enabled;
    }
}
