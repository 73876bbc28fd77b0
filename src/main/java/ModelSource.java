import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model read on first render and drawn through a ModelRenderer. Subclasses say where the model
 * json and its texture come from.
 */
public abstract class ModelSource implements PetSource {
    protected final String name;
    private ModelRenderer renderer;

    protected ModelSource(String name) {
        this.name = name;
    }

    /** The model json bytes. */
    protected abstract byte[] readModel() throws IOException;

    /** The bytes of the texture file the model names, or null when there is none. */
    protected abstract byte[] readTexture(String texture) throws IOException;

    public ModelDefinition getDefinition() {
        // A null renderer means not loaded yet, or dropped by clear().
        if (renderer == null) {
            try {
                ModelJson json = JsonHelper.gson.fromJson(new String(readModel(), StandardCharsets.UTF_8), ModelJson.class);
                Map<String, byte[]> files = new LinkedHashMap<>();
                byte[] image = readTexture(json.texture);
                // With no texture bytes, no file is added and ModelDefinition.load logs the
                // missing texture.
                if (image != null) files.put(json.texture, image);
                renderer = new ModelRenderer(ModelDefinition.load(json, files));
            } catch (IOException e) {
                // renderer stays null, so the next call tries again. Json syntax errors are not
                // IOExceptions and are not wrapped.
                throw new UncheckedIOException("Could not load model " + name, e);
            }
        }
        return renderer.definition;
    }

    @Override
    public void render(float partialTicks, RenderPass pass) {
        // Makes sure renderer is loaded before it is used.
        getDefinition();
        renderer.render(partialTicks, pass);
    }

    @Override
    public void clear() {
        // The next render reads the model and texture again.
        renderer = null;
    }
}
