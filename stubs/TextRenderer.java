// Host stand-in: the client's GUI renderer (font drawing plus texture binding).
public class TextRenderer extends FontRenderer {
    public ResourceLocation boundTexture;

    public void bindTexture(ResourceLocation texture) {
        boundTexture = texture;
    }
}
