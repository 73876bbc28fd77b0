/*
 * Writes objects as pretty-printed JSON through one shared Gson instance; save creates any missing
 * parent folders, writes UTF-8 text, and logs a failure instead of throwing, so callers always get
 * the file back.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class JsonHelper {
    public static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private JsonHelper() {
    }

    /**
     * Writes value as indented JSON to file, making its folders first; a failure is logged.
     */
    public static File save(File file, Object value) {
        try {
            // mkdirs returns false when the folders already exist; its result is ignored, and a
            // real failure shows up when the writer opens.
            file.getParentFile().mkdirs();
            try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(value, w);
            }
        } catch (Exception e) {
            GameClient.logger.error("Could not write {}", file, e);
        }
        return file;
    }
}
