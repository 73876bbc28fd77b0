/*
 * On each update where the current render world is a World, passes that world and the player UUID
 * to each tracked actor's handler when the handler accepts them. It then sets each actor's hidden
 * flag from the selected name and has the tracker process a world event for the owner UUID.
 * Clearing delegates to the tracker's remove.
 */
import java.util.UUID;

public class EntityUpdater
implements PetSource {
    private final EntityCollection tracker;

    public EntityUpdater(EntityCollection tracker) {
        this.tracker = tracker;
    }

    @Override
    public void update(float partialTicks, RenderPass renderPass) {
        // Returning early here is what makes the World cast below succeed.
        if (!(RenderState.currentWorld instanceof World)) return;
        UUID playerUuid = RenderState.playerUuid;
        UUID ownerUuid = RenderState.ownerUuid;
        World world = (World)RenderState.currentWorld;
        // When this is null, no actor is hidden.
        String selectedName = RenderState.selectedName;
        for (Actor actor : this.tracker.getActors()) {
            if (actor.getHandler() instanceof WorldAware) {
                ((WorldAware)actor.getHandler()).setWorld(world);
            }
            if (actor.getHandler() instanceof UuidHandler) {
                ((UuidHandler)actor.getHandler()).handle(playerUuid);
            }
            // flag every actor whose name differs from the selected one
            actor.setHidden(selectedName != null && !selectedName.equals(actor.getName()));
        }
        // This runs after the loop, so every actor already has its world, UUID and hidden flag
        // set.
        this.tracker.process(ownerUuid, new WorldEvent(world), partialTicks);
    }

    @Override
    public void clear() {
        this.tracker.remove();
    }

    @Override
    public PetSource toRenderer() {
        return this;
    }
}
