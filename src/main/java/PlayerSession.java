/*
 * Contract for a player session that supplies widgets and overlays for the customization screen,
 * player ids, loadouts, status flags and a gift inbox factory.
 */
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public interface PlayerSession {

    Component getWidget(PetCustomizationScreen screen);

    Component getOverlay(PetCustomizationScreen screen);

    PartyPlayer getScreen();

    Set<UUID> getPlayerIds();

    Map<UUID, PetLoadout> getLoadouts();

    boolean isActive();

    Set<UUID> getIdsFor(PlayerStatus status);

    int getCount();

    boolean isEnabled();

    boolean isLocked();

    boolean isVisible();

    boolean isReady();

    boolean isFocused();

    /**
     * Default is false, while shouldRender defaults to true and onAttach does nothing.
     */
    default boolean isDisabled() {
        return false;
    }

    GiftInbox getFactory(SessionFactory factory);

    default void onAttach(ItemEntry slot) {}

    default boolean shouldRender() {
        return true;
    }
}
