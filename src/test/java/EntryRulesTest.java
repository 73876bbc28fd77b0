/*
 * Tests the entry rules behind the screen: which entries a filter shows, how search terms are
 * split, how selecting resolves conflicts, what gets saved, and when profiles may change. Settings
 * are shared across tests, so each test's changes to them are reset afterwards.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.time.Instant;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EntryRulesTest extends ScreenDriver {
    static PetData pet(int n) {
        return PetRegistry.getPets().get(id(n));
    }

    static Set<UUID> saved() {
        return HeadRenderer.profileManager.getSelection(0);
    }

    @AfterEach
    void resetSettings() {
        SettingsData st = PetRegistry.instance.settings;
        st.hideOwned = st.hideFree = st.hideAll = false;
        st.activeProfile = 0;
    }

    @Test
    void isShownChecksTheWhitelistFirstThenEachRule() throws IOException {
        open(99);
        AbstractEntryFilter<?> f = s.providerFor(PetRegistry.instance.getDefinitions().get("pets"));
        SettingsData st = PetRegistry.instance.settings;
        PetData d = pet(11);
        // A null entry is never shown.
        assertFalse(f.isShown(null));
        d.price = 19999;
        // A price of 19999 is shown, while 20000 is not.
        assertTrue(f.isShown(d));
        d.price = 20000;
        assertFalse(f.isShown(d));
        d.price = 0;
        assertTrue(f.isShown(d));
        st.hideFree = true;
        // hideFree hides an entry priced at 0.
        assertFalse(f.isShown(d));
        st.hideFree = false;
        d.price = 900;
        d.stockLimit = 3;
        HeadRenderer.instance.remainingStock.put(d.getId(), 1);
        assertTrue(f.isShown(d));
        HeadRenderer.instance.remainingStock.put(d.getId(), 0);
        // With a stock limit, an entry is hidden once its remaining stock is 0; a limit of 0 shows
        // it regardless.
        assertFalse(f.isShown(d));
        d.stockLimit = 0;
        assertTrue(f.isShown(d));
        d.expiresAt = Instant.now().plusSeconds(60);
        assertTrue(f.isShown(d));
        d.expiresAt = Instant.now().minusSeconds(1);
        // An expiry in the future shows the entry, and a past one hides it.
        assertFalse(f.isShown(d));
        st.hideOwned = true;
        // hideOwned hides pet 10 but not pet 12.
        assertFalse(f.isShown(pet(10)));
        assertTrue(f.isShown(pet(12)));
        pet(12).hidden = true;
        pet(21).available = false;
        // The hidden flag and available = false also hide entries.
        assertFalse(f.isShown(pet(12)));
        assertFalse(f.isShown(pet(21)));

        d.price = 0;
        st.hideFree = st.hideAll = true;
        // Selected entries stay shown even with every hide flag on, since the whitelist is checked
        // first.
        for (int n : new int[] {10, 11, 12, 21}) {
            s.getSelectedIds().add(id(n));
            assertTrue(f.isShown(pet(n)), pet(n).name);
        }
    }

    @Test
    void searchTermsSplitTagsAndNameOnSpacesAndHyphensDescriptionOnSpaces() throws IOException {
        TestGame.start();
        GameServer.instance.handOut("{\"bundles\":[{\"id\":\"" + id(30) + "\",\"name\":\"Big-Box set\","
                + "\"description\":\"Fire-breathing dragon\",\"tags\":[\"dark-red rose\"]},{\"id\":\"" + id(31) + "\"}]}");
        BundleFilter f = new BundleFilter(new ClientConfig() {});
        // Tags and name split on spaces and, separately, on hyphens: "dark-red rose" gives
        // dark-red and rose, then dark and red rose. The description splits on spaces only.
        assertEquals(Set.of("dark-red", "rose", "dark", "red rose", "big-box", "set", "big", "box set",
                "fire-breathing", "dragon"), Set.copyOf(f.getSearchTerms(PetRegistry.instance.getBundles().get(id(30)))));
        // An entry with no name, description or tags yields no terms.
        assertTrue(f.getSearchTerms(PetRegistry.instance.getBundles().get(id(31))).isEmpty());
    }

    @Test
    void selectingResolvesConflictsBySlotAndBlockedIds() throws IOException {
        open(99);
        s.selectPet(id(1));
        s.selectPet(id(2));
        s.selectPet(id(10));
        s.selectPet(id(11));
        // Selecting 11 drops 10, while 1 and 2 stay alongside it.
        assertEquals(Set.of(id(1), id(2), id(11)), s.getSelectedIds());
        pet(20).blockedIds.add(id(12));
        s.selectPet(id(12));
        s.selectPet(id(20));
        // Pet 20 blocks 12, so selecting 20 removes 12.
        assertEquals(Set.of(id(1), id(2), id(11), id(20)), s.getSelectedIds());
        s.toggleSelected(id(12));
        // Toggling 12 back on removes the pet that blocks it.
        assertEquals(Set.of(id(1), id(2), id(11), id(12)), s.getSelectedIds());
        s.toggleSelected(id(12));
        s.toggleSelected(id(10));
        // Toggling 12 off and 10 on swaps 10 back in for 11.
        assertEquals(Set.of(id(1), id(2), id(10)), s.getSelectedIds());
    }

    @Test
    void onlyOwnedEntriesAreSavedAndOnlyBySavingSessions() throws IOException {
        open(99);
        s.selectPet(id(10));
        s.selectPet(id(20));
        s.selectPet(id(12));
        s.editLoadout(id(10), l -> l.setSide(1));
        s.editLoadout(id(12), l -> l.setSide(1));
        s.setModel(new SaleMenu());
        // Switching session saves only owned entries: 12 is not saved, and only 10's loadout edit
        // is stored.
        assertEquals(Set.of(id(10), id(20)), saved());
        assertEquals(Set.of(id(10)), HeadRenderer.profileManager.getLoadouts(0).keySet());
        assertEquals(Set.of(id(10), id(20)), s.getSelectedIds());

        s.setModel(new GiftPetModel("Bob"));
        // A gift session starts empty, and its picks are dropped when the default session returns
        // with the saved selection.
        assertTrue(s.getSelectedIds().isEmpty());
        s.selectPet(id(21));
        s.setModel(new DefaultPetModel());
        assertEquals(Set.of(id(10), id(20)), s.getSelectedIds());

        s.setModel(new SaleMenu());
        s.selectPet(id(21));
        GameClient.getSession().setScreen(null);
        // Picks made in a sale session are not saved on close.
        assertEquals(Set.of(id(10), id(20)), saved());
    }

    @Test
    void profilesAreSwitchedOnlyWhereTheSessionAllowsIt() throws IOException {
        open(99);
        // There are five profile buttons; the one labelled 3 is profile index 2.
        assertEquals(5, texts().stream().filter(t -> t.startsWith("p13n.gui.profile_number")).count());
        click("p13n.gui.profile_number 3");
        s.selectPet(id(20));
        GameClient.getSession().setScreen(null);
        assertEquals(Set.of(id(20)), HeadRenderer.profileManager.getSelection(2));
        assertTrue(saved().isEmpty());

        reopen();
        assertEquals(Set.of(id(20)), s.getSelectedIds());
        s.setModel(new GiftPetModel("Bob"));
        click("p13n.gui.profile_number 1");
        // A gift session does not switch profiles; the default session does, to profile 0, whose
        // selection is empty.
        assertEquals(2, PetRegistry.instance.settings.activeProfile);
        s.setModel(new DefaultPetModel());
        click("p13n.gui.profile_number 1");
        assertEquals(0, PetRegistry.instance.settings.activeProfile);
        assertTrue(s.getSelectedIds().isEmpty());
    }
}
