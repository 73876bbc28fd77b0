/*
 * Loads a builtin model's JSON and its textures from classpath resources under one fixed root.
 */
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A model shipped with the program: classpath assets/p13n/models/kind.json and its texture beside it.
 */
public class BuiltinSource extends ModelSource {
    private static final String ROOT = "/assets/p13n/models/";

    public BuiltinSource(String kind) {
        super(kind);
    }

    @Override
    protected byte[] readModel() throws IOException {
        byte[] model = read(ROOT + name + ".json");
        // A missing model is an error, while a missing texture only makes readTexture return null.
        if (model == null) throw new FileNotFoundException("No builtin model " + name);
        return model;
    }

    @Override
    protected byte[] readTexture(String texture) throws IOException {
        return read(ROOT + texture);
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = BuiltinSource.class.getResourceAsStream(path)) {
            // A resource absent from the classpath gives a null stream, so null is returned; the
            // stream is closed either way.
            return in == null ? null : in.readAllBytes();
        }
    }
}
