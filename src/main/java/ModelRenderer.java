/*
 * Draws a ModelDefinition's visible parts as white quads, nesting matrix pushes so that each child
 * part inherits its parent's pivot and rotation. render applies the json glScale once and binds
 * the texture when one loaded. renderPart then walks the part tree, turns every cube about its own
 * origin, and emits the cube's eight corners as six faces.
 */
import org.lwjgl.opengl.GL11;

/**
 * Draws a ModelDefinition with the host's matrix stack and tessellator: each visible part at its
 * pivot and rotation, each cube as six quads.
 */
public class ModelRenderer {
    // Corner indices of Cube.getVertices() for the six faces.
    private static final int[][] FACES = {{0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7}, {1, 5, 6, 2}, {3, 2, 6, 7}, {4, 5, 1, 0}};
    /**
     * Pivots, origins and corners are in sixteenths of a block; a pivot of 8 becomes 0.5.
     */
    private static final float PIXEL = 1 / 16f;

    public final ModelDefinition definition;

    public ModelRenderer(ModelDefinition definition) {
        this.definition = definition;
    }

    public void render(float partialTicks, RenderPass pass) {
        float[] scale = parse(definition.json.glScale);
        GlMatrix.pushMatrix();
        GlMatrix.scale(scale[0], scale[1], scale[2]);
        // A null texture skips the bind, so the texture bound before stays in use.
        if (definition.texture != null) GlUtil.bindTexture(definition.texture.id);
        for (ModelDefinition.Part part : definition.parts) {
            renderPart(part);
        }
        GlMatrix.popMatrix();
    }

    private void renderPart(ModelDefinition.Part part) {
        if (!part.visible) return;
        GlMatrix.pushMatrix();
        GlMatrix.translate(part.pivot[0] * PIXEL, part.pivot[1] * PIXEL, part.pivot[2] * PIXEL);
        rotate(part.rotation);
        TessellatorHolder tessellator = GameClient.getInstance().getTessellator();
        for (Cube cube : part.cubes) {
            GlMatrix.pushMatrix();
            GlMatrix.translate(cube.originX * PIXEL, cube.originY * PIXEL, cube.originZ * PIXEL);
            // Translating to the origin, rotating and translating back turns the cube about its
            // own origin rather than the part's pivot.
            rotate(parse(cube.rotation));
            GlMatrix.translate(-cube.originX * PIXEL, -cube.originY * PIXEL, -cube.originZ * PIXEL);
            Vector3[] corners = cube.getVertices();
            VertexBuilder buffer = tessellator.getBuffer();
            // Each cube is its own draw: the buffer is begun here and drawn once all six faces are
            // added.
            buffer.begin(GL11.GL_QUADS, VertexFormats.POSITION_COLOR);
            for (int[] face : FACES) {
                for (int i : face) {
                    // Colour is fixed at opaque white and no texture coordinates are sent.
                    buffer.pos(corners[i].x * PIXEL, corners[i].y * PIXEL, corners[i].z * PIXEL).color(1, 1, 1, 1).endVertex();
                }
            }
            tessellator.draw();
            GlMatrix.popMatrix();
        }
        // Children render inside this part's push, so they inherit its pivot and rotation, and the
        // final pop undoes both together.
        for (ModelDefinition.Part child : part.children) {
            renderPart(child);
        }
        GlMatrix.popMatrix();
    }

    /**
     * Angles are applied Z, then Y, then X; a zero angle skips its call.
     */
    private static void rotate(float[] degrees) {
        if (degrees[2] != 0) GlMatrix.rotate(degrees[2], 0, 0, 1);
        if (degrees[1] != 0) GlMatrix.rotate(degrees[1], 0, 1, 0);
        if (degrees[0] != 0) GlMatrix.rotate(degrees[0], 1, 0, 0);
    }

    /**
     * Parses "x,y,z"; missing values are 0.
     */
    private static float[] parse(String text) {
        float[] values = new float[3];
        // A null text gives all zeros; "1,2" gives {1, 2, 0}; values past the third are ignored; a
        // non-number throws NumberFormatException.
        String[] split = text == null ? new String[0] : text.split(",");
        for (int i = 0; i < 3 && i < split.length; i++) {
            values[i] = Float.parseFloat(split[i].trim());
        }
        return values;
    }
}
