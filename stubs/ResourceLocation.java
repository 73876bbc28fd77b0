// Host stand-in: the game's resource identifier "namespace:path".
import java.util.Objects;

public class ResourceLocation {
    public final String namespace;
    public final String path;

    /**
     * Namespace and path are stored exactly as given, without the normalising or checking the
     * game's own class applies.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && namespace.equals(((ResourceLocation) o).namespace) && path.equals(((ResourceLocation) o).path);
    }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
