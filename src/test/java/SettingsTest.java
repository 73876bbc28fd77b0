/*
 * Checks SettingsManager persistence: each new SettingsManager becomes the instance and loads
 * p13nSettings.json from the game directory, so changes made through one are checked by
 * constructing another. Tests cover key binding and rebinding, mode cycling and the enabled
 * toggle, and how null fields or unreadable files are replaced with defaults and written back.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class SettingsTest {
    static final UUID A = UUID.randomUUID(), B = UUID.randomUUID();
    /**
     * Name shown for a UUID with no bound key.
     */
    static final String NONE = ChatColors.GRAY + "[Нет]";

    static Path file() {
        return GameClient.get().gameDirectory.toPath().resolve("p13nSettings.json");
    }

    @Test
    void bindCycleToggleAreSavedAndLoaded() throws Exception {
        TestGame.start();
        SettingsManager s = SettingsManager.instance;
        assertEquals(NONE, s.getBoundKeyName(A));
        s.cycleMode();
        s.toggleEnabled();
        s.bindKey(A, Keyboard.KEY_G);
        assertEquals("G", s.getBoundKeyName(A));

        SettingsManager loaded = new SettingsManager();
        assertSame(loaded, SettingsManager.instance);
        // The reloaded instance sees NEVER after one cycle, disabled, and A bound to G; one more
        // cycle gives ALWAYS.
        assertEquals(VisibilityMode.NEVER, loaded.settings.mode);
        assertFalse(loaded.isEnabled());
        assertEquals(A, loaded.getUuidForKey(Keyboard.KEY_G));
        loaded.cycleMode();
        assertEquals(VisibilityMode.ALWAYS, loaded.settings.mode);

        // Binding null removes the key, and the empty bindings are saved.
        loaded.bindKey(A, null);
        assertNull(loaded.getUuidForKey(Keyboard.KEY_G));
        assertEquals(NONE, loaded.getBoundKeyName(A));
        assertTrue(new SettingsManager().settings.bindings.isEmpty());
    }

    @Test
    void rebindingMovesKeyBetweenUuids() throws Exception {
        TestGame.start();
        SettingsManager s = SettingsManager.instance;
        s.bindKey(A, Keyboard.KEY_G);
        // Binding a key held by A moves it to B and unbinds A; rebinding B to H frees G.
        s.bindKey(B, Keyboard.KEY_G);
        assertEquals(B, s.getUuidForKey(Keyboard.KEY_G));
        assertEquals(NONE, s.getBoundKeyName(A));
        s.bindKey(B, Keyboard.KEY_H);
        assertNull(s.getUuidForKey(Keyboard.KEY_G));
        assertEquals(B, s.getUuidForKey(Keyboard.KEY_H));
        assertEquals("H", new SettingsManager().findKeyName(B));
    }

    @Test
    void missingFieldsAreFilledAndBrokenFileGivesDefaults() throws Exception {
        TestGame.start();
        // Explicit nulls are replaced with defaults while enabled false is kept, and the repaired
        // file is saved with mode ALWAYS.
        Files.writeString(file(), "{\"enabled\":false,\"mode\":null,\"keyNames\":null,\"hiddenKeys\":null,\"bindings\":null}");
        SettingsData d = new SettingsManager().settings;
        assertFalse(d.enabled);
        assertEquals(VisibilityMode.ALWAYS, d.mode);
        assertNotNull(d.keyNames);
        assertNotNull(d.hiddenKeys);
        assertNotNull(d.bindings);
        assertTrue(Files.readString(file()).contains("\"mode\": \"ALWAYS\""));

        // Truncated JSON and an empty file both reset to defaults, enabled and ALWAYS, and the
        // defaults are saved so the file parses again.
        for (String broken : new String[] {"{\"enabled\": false,", ""}) {
            Files.writeString(file(), broken);
            d = new SettingsManager().settings;
            assertTrue(d.enabled);
            assertEquals(VisibilityMode.ALWAYS, d.mode);
            assertTrue(JsonHelper.gson.fromJson(Files.readString(file()), SettingsData.class).enabled);
        }
    }
}
