import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gifts waiting for the player (entry id -> sender id), shown as a page of entry cards that the
 * screen's factory builds.
 */
public class GiftInbox {
    protected final Map<UUID, UUID> gifts;
    protected final SessionFactory factory;

    public GiftInbox(Map<UUID, UUID> gifts, SessionFactory factory) {
        // Keeps the caller's map, not a copy, so remove also changes the map it came from.
        this.gifts = gifts;
        this.factory = factory;
    }

    public boolean isEmpty() {
        return gifts.isEmpty();
    }

    public List<UUID> getGifts() {
        // A snapshot in the map's order, so it can be walked while gifts are removed.
        return new ArrayList<>(gifts.keySet());
    }

    // Who sent the gift with this entry id; null when unknown or not a gift.
    public UUID userIdFor(UUID id) {
        return gifts.get(id);
    }

    public void remove(UUID id) {
        gifts.remove(id);
    }

    public ContentPage createPage() {
        // Built from the gifts at call time; later changes need a new page.
        return new ContentPage(buildList(getGifts()));
    }

    // Ids the catalog does not know are left out.
    protected ScrollPanel buildList(List<UUID> ids) {
        List<Component> cards = new ArrayList<>();
        for (UUID id : ids) {
            Component card = factory.create(id, this);
            if (card != null) cards.add(card);
        }
        ScrollPanel list = new ScrollPanel();
        list.setElements(cards);
        return list;
    }
}
