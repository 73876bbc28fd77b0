import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A loaded cosmetic model: its ModelJson, the parts of its "Geometry" and its texture.
 */
public class ModelDefinition {
    public final ModelJson json;
    public final List<Part> parts;
    public final TextureHandle texture;

    public ModelDefinition(ModelJson json, List<Part> parts, TextureHandle texture) {
        this.json = json;
        this.parts = parts;
        this.texture = texture;
    }

    /**
     * Builds a model from its json and files: the entry its "@texture" names is uploaded as the
     * texture (a missing one is logged and left null).
     */
    public static ModelDefinition load(ModelJson json, Map<String, byte[]> files) {
        // The parts are copied into an ArrayList, so the list can grow or shrink without touching
        // the json's array.
        List<Part> parts = new ArrayList<>(Arrays.asList(json.geometry.parts));
        // json.texture is both the key of the texture's file and the name passed to the loader.
        TextureHandle texture = TextureLoader.getInstance().loadTexture(ByteStreamUtil.toInputStreams(files), json.texture);
        return new ModelDefinition(json, parts, texture);
    }

    /**
     * "Geometry"/"Parts" entry: pivot in pixels, rotation in degrees, cubes and child parts.
     */
    public static class Part {
        /**
         * Gson keeps these defaults for fields the json leaves out, so a bare part is visible,
         * unrotated and empty.
         */
        public String name = "";
        public float[] pivot = {0, 0, 0};
        public float[] rotation = {0, 0, 0};
        public boolean visible = true;
        public Cube[] cubes = new Cube[0];
        public Part[] children = new Part[0];
    }
}
