/*
 * Turns a one-shot input stream into a map from name to bytes on the first readModel call, then
 * answers every later model or texture request from that map. A zip is unpacked entry by entry,
 * skipping directories; any other content is taken as the model json itself.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A model read from a stream: either the model json itself, or a zip holding the json and its
 * texture. The stream is read once, on first render.
 */
public class StreamSource extends ModelSource {
    private InputStream stream;
    private final Map<String, byte[]> files = new HashMap<>();

    public StreamSource(InputStream stream, String name) {
        super(name);
        this.stream = stream;
    }

    @Override
    protected byte[] readModel() throws IOException {
        if (stream != null) {
            byte[] bytes;
            try (InputStream in = stream) {
                bytes = in.readAllBytes();
            }
            // Dropping the spent stream makes later calls go straight to the map lookup.
            stream = null;
            // Zip archives start with the bytes 'P' 'K'.
            if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K') {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        if (!entry.isDirectory()) files.put(entry.getName(), zip.readAllBytes());
                    }
                }
            } else {
                // Stored under a .json name so the lookup below finds it the same way as a zipped
                // model.
                files.put(name + ".json", bytes);
            }
        }
        // With several .json entries, the one returned depends on HashMap iteration order.
        return files.entrySet().stream().filter(e -> e.getKey().endsWith(".json")).map(Map.Entry::getValue).findFirst()
            .orElseThrow(() -> new IOException("No model json in " + name));
    }

    @Override
    protected byte[] readTexture(String texture) {
        // Null when no entry has exactly this name.
        return files.get(texture);
    }
}
