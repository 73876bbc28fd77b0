import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The normal session: the player edits what they wear in the active profile, with gifts, sale,
 * profiles and saving on close.
 */
public class DefaultPetModel implements PlayerSession {

    // The cart slot opens the gift inbox page.
    @Override
    public Component getWidget(PetCustomizationScreen screen) {
        // Shown as active whenever a page is open that is not a CategoryPage.
        return new TabButton(10, screen::refreshPage, () -> screen.getPage() != null && !(screen.getPage() instanceof CategoryPage),
                LocalizationService.translate("p13n.gui.gifts"));
    }

    // The inventory slot opens the category of owned entries, or the first category.
    @Override
    public Component getOverlay(PetCustomizationScreen screen) {
        return new TabButton(11, () -> {
            // The first owned category in registry order wins; without one, the default category
            // is selected.
            for (PetDefinition def : PetRegistry.definitions) {
                if (def.isOwnedCategory()) {
                    screen.selectCategory(def.getId());
                    return;
                }
            }
            screen.selectCategory(PetCustomizationScreen.defaultCategory);
        }, () -> screen.getCurrentCategory() != null && screen.getCurrentCategory().isOwnedCategory(),
                LocalizationService.translate("p13n.gui.inventory"));
    }

    @Override
    public PartyPlayer getScreen() {
        return GameClient.getSession().getPlayer();
    }

    @Override
    public Set<UUID> getPlayerIds() {
        HeadRenderer.ProfileManager profiles = HeadRenderer.profileManager;
        // Returns a copy, so edits to the result reach the saved profile only when it is stored.
        return new LinkedHashSet<>(profiles.getSelection(profiles.getActive()));
    }

    @Override
    public Map<UUID, PetLoadout> getLoadouts() {
        HeadRenderer.ProfileManager profiles = HeadRenderer.profileManager;
        // A copy of the map; the PetLoadout objects themselves are shared with the profile.
        return new HashMap<>(profiles.getLoadouts(profiles.getActive()));
    }

    // Saves when the screen closes, unless the session is locked.
    @Override
    public boolean isActive() {
        return !isLocked();
    }

    // The ids of the group that the player owns.
    @Override
    public Set<UUID> getIdsFor(PlayerStatus status) {
        // Keeps the group's order while dropping ids the player does not own.
        Set<UUID> ids = new LinkedHashSet<>(status.getUuids());
        ids.retainAll(HeadRenderer.instance.ownedIds);
        return ids;
    }

    // Gifts waiting in the inbox.
    @Override
    public int getCount() {
        return HeadRenderer.instance.gifts.size();
    }

    // Profiles can be switched, unless the session is locked.
    @Override
    public boolean isEnabled() {
        return !isLocked();
    }

    // A locked session never saves.
    @Override
    public boolean isLocked() {
        // Returning true turns off saving, profile switching and the sale button together, since
        // those three checks read it.
        return false;
    }

    // The sale (return) button can be used, unless the session is locked.
    @Override
    public boolean isVisible() {
        return !isLocked();
    }

    // The gift button can be used.
    @Override
    public boolean isReady() {
        return true;
    }

    // Whether this session is the one the open customization screen uses.
    @Override
    public boolean isFocused() {
        BaseScreen screen = GameClient.getSession().getScreen();
        // Compared by identity, so a separate session of the same kind does not count.
        return screen instanceof PetCustomizationScreen && ((PetCustomizationScreen) screen).getModel() == this;
    }

    @Override
    public GiftInbox getFactory(SessionFactory factory) {
        // The inbox wraps the renderer's live gift map, so removing a gift there removes it here
        // too.
        return new GiftInbox(HeadRenderer.instance.gifts, factory);
    }
}
