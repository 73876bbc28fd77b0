// Host stand-in: a texture's resource identifier (the same thing as ResourceLocation).
public class TextureLocation extends ResourceLocation {
    public TextureLocation(String namespace, String path) {
        super(namespace, path);
    }
}
