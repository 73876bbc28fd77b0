/**
 * A mesh of an emote model, drawn with its texture at the pose of the part of the same name.
 */
public class EmoteMesh {
    public final String name;
    public ResourceLocation texture;

    public EmoteMesh(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public void render(Pose pose) {
        GlMatrix.pushMatrix();
        if (pose != null) {
            GlMatrix.translate(pose.offset.x, pose.offset.y, pose.offset.z);
            GlMatrix.rotate((float) Math.toDegrees(pose.angles.z), 0, 0, 1);
            GlMatrix.rotate((float) Math.toDegrees(pose.angles.y), 0, 1, 0);
            GlMatrix.rotate((float) Math.toDegrees(pose.angles.x), 1, 0, 0);
        }
        GlMatrix.popMatrix();
    }

    /**
     * Parses "namespace:path"; a bare path gets the game's namespace.
     */
    public static ResourceLocation parseTexture(String text) {
        if (text == null) return null;
        int colon = text.indexOf(':');
        // Splits at the first colon only: "a:b:c" gives namespace "a" and path "b:c".
        return colon < 0 ? new ResourceLocation("game", text) : new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
    }
}
