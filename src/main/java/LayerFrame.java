import java.util.UUID;

/**
 * One nesting level of RecursiveLayerRenderer: the entity drawn and where.
 */
public class LayerFrame {
    /**
     * All fields are final, so a frame is fixed once made.
     */
    public final Entity entity;
    public final UUID uuid;
    public final LayerContext spot;

    public LayerFrame(Entity entity, UUID uuid, LayerContext spot) {
        this.entity = entity;
        this.uuid = uuid;
        this.spot = spot;
    }
}
