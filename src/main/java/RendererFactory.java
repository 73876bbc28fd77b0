/*
 * Builds PetSource renderers from a source descriptor or from an input stream. Descriptor-built
 * sources are wrapped in FailSafeWrapper, while stream sources are returned unwrapped.
 */
import java.io.InputStream;
import java.nio.file.Paths;

public final class RendererFactory {

    public static PetSource fromDescriptor(String source, String kind, String data, String signature) {
        return new FailSafeWrapper(createSource(source, kind, data, signature));
    }

    public static PetSource fromStream(InputStream stream, String name) {
        return new StreamSource(stream, name);
    }

    /**
     * For source "file", kind becomes a path, so ("file", "pets/cat", "x", sig) gives
     * FileSource(Paths.get("pets/cat"), "x"). Both "none" and an unknown source return the shared
     * NullRenderer, and only an unknown source logs a warning.
     */
    public static PetSource createSource(String source, String kind, String data, String signature) {
        // A null source makes this string switch throw NullPointerException.
        switch (source) {
            case "url":
                return new UrlSource(kind, data, signature);
            case "file":
                return new FileSource(Paths.get(kind), data);
            case "builtin":
                return new BuiltinSource(kind);
            case "none":
                return NullRenderer.INSTANCE;
            default:
                GameClient.logger.warn("Unknown renderer source {} for {}/{}", source, kind, data);
                return NullRenderer.INSTANCE;
        }
    }

    private RendererFactory() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
