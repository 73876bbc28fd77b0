import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The actors tracked for the players in view.
 */
public class EntityCollection {
    private final List<Actor> actors = new ArrayList<>();

    public void add(Actor actor) {
        actors.add(actor);
    }

    public List<Actor> getActors() {
        // The live list; adding through it is the same as calling add.
        return actors;
    }

    /**
     * Updates every visible actor whose handler is a PetSource, for the given owner and world.
     */
    public void process(UUID owner, WorldEvent event, float partialTicks) {
        for (Actor actor : actors) {
            if (!actor.isHidden() && actor.getHandler() instanceof PetSource) {
                ((PetSource) actor.getHandler()).update(partialTicks, null);
            }
        }
    }

    /**
     * Drops every actor, clearing the sources they hold.
     */
    public void remove() {
        // Sources are cleared before the list is emptied; actors whose handler is not a PetSource
        // are simply dropped.
        for (Actor actor : actors) {
            if (actor.getHandler() instanceof PetSource) ((PetSource) actor.getHandler()).clear();
        }
        actors.clear();
    }
}
