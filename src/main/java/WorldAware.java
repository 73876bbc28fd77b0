/**
 * Implemented by objects that are handed the World they work in.
 */
public interface WorldAware {
    void setWorld(World world);
}
