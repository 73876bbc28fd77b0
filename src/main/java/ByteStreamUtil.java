import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A utility class that performs useful methods on Byte Input Streams.
 */
public final class ByteStreamUtil {
    /**
     * Converts all the values of a {@link Map} to {@link ByteArrayInputStream}
     *
     * @param streamMap the {@link Map} of byte arrays
     * @return a map of {@link ByteArrayInputStream} entries
     */
    public static Map<String, InputStream> toInputStreams(Map<String, byte[]> streamMap) {
        // Collectors.toMap throws on a null value, so a null byte array fails here instead of
        // producing an entry.
        return streamMap.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, it -> new ByteArrayInputStream(it.getValue())));
    }

    private ByteStreamUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
