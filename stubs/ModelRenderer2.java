// Host stand-in: a part of the game's player model.
public class ModelRenderer2 {
    public void applyTransform(float scale) {}
}
