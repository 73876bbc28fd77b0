/**
 * The world an EntityCollection is processed in.
 */
public class WorldEvent {
    /**
     * One world for the whole life of the event.
     */
    public final World world;

    public WorldEvent(World world) {
        this.world = world;
    }
}
