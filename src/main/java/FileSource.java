import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A model json file (name) in a directory; its texture is read from the same directory.
 */
public class FileSource extends ModelSource {
    private final Path directory;

    public FileSource(Path directory, String name) {
        super(name);
        this.directory = directory;
    }

    @Override
    protected byte[] readModel() throws IOException {
        // A missing model file throws, unlike a missing texture.
        return Files.readAllBytes(directory.resolve(name));
    }

    @Override
    protected byte[] readTexture(String texture) throws IOException {
        Path file = directory.resolve(texture);
        // A missing texture gives null instead of an error.
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
