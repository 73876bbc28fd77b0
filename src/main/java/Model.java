import java.util.LinkedHashMap;
import java.util.Map;

import javax.vecmath.Matrix3f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

/**
 * The emote model drawn in place of a player: meshes from rootNode's "Meshes" children, posed by
 * the animator.
 */
public class Model {
    public final ModelData data = new ModelData(null);
    public Context context = new Context();
    public final Tree tree = new Tree();
    public ModelAnimator animator;
    public String skinType;
    public final ModelNode rootNode;
    private Animation animation;
    /** Body yaw in degrees of the last render (0 = facing +z). */
    public float yaw;

    public Model() {
        this("default", new ModelNode());
    }

    public Model(String skinType, ModelNode root) {
        this.skinType = skinType;
        this.rootNode = root;
        this.animator = new ModelAnimator(this);
    }

    /**
     * Rebuilds the meshes from the node tree; a cleared animator is made again for the skin type and
     * given the current animation.
     */
    public void rebuild() {
        // Cleared first so meshes no longer in the node tree do not stay.
        tree.nodes.clear();
        ModelNode meshes = rootNode.children.get("Meshes");
        if (meshes != null) {
            // Each child of "Meshes" becomes an EmoteMesh under its name. render() draws them in
            // the order they were put into the LinkedHashMap.
            meshes.children.forEach((name, node) -> tree.nodes.put(name, new EmoteMesh(name, EmoteMesh.parseTexture(node.properties.get("Texture")))));
        }
        // The animator is only remade when it is null. It is given the stored animation so it
        // plays what was last set.
        if (animator == null) {
            animator = new ModelAnimator(this);
            animator.setAnimation(animation);
        }
    }

    public void setAnimation(Animation animation) {
        // Stored so rebuild() can hand it to a remade animator.
        this.animation = animation;
        animator.setAnimation(animation);
    }

    /**
     * Advances the animation by one tick.
     */
    public void tick(ClientPlayer entity) {
        animator.tick();
    }

    public void render(ClientPlayer entity, double dx, double dy, double dz, float yaw, float partialTicks) {
        this.yaw = yaw;
        animator.update(partialTicks);
        // Part 0's pose holds the per-mesh poses, looked up by mesh name below.
        Pose root = animator.parts.get(0).pose;
        // Push and pop keep the translate, rotate and scale from reaching later drawing. Vertices
        // are scaled first, then turned, then moved.
        GlMatrix.pushMatrix();
        GlMatrix.translate(dx, dy, dz);
        GlMatrix.rotate(-yaw, 0, 1, 0);
        GlMatrix.scale(data.scale, data.scale, data.scale);
        for (EmoteMesh part : tree.nodes.values()) {
            part.render(root.parts.get(part.name));
        }
        GlMatrix.popMatrix();
    }

    /**
     * World position of a point given in the part's space (blocks; x to the player's left, z
     * forward): turned by the part's angles, moved by its offset, turned by the body yaw and
     * placed at the player's position. A null part is the player's feet.
     */
    public Vector4f getPartPosition(ClientPlayer entity, Pose part, float x, float y, float z, float partialTicks) {
        Vector3f local = new Vector3f(x, y, z);
        if (part != null) {
            Matrix3f rotation = new Matrix3f(), step = new Matrix3f();
            // rotation = Rz * Ry * Rx, so a point turns about x first, then y, then z.
            rotation.rotZ(part.angles.z);
            step.rotY(part.angles.y);
            rotation.mul(step);
            step.rotX(part.angles.x);
            rotation.mul(step);
            rotation.transform(local);
            local.add(part.offset);
        }
        // Uses the yaw stored by the last render(), not partialTicks, which does not change the
        // result.
        double radians = Math.toRadians(yaw);
        double cos = Math.cos(radians), sin = Math.sin(radians);
        // Turns (x, z) by yaw. At yaw 90 the point (0, 0, 1) lands at posX - 1, posZ.
        float wx = (float) (entity.posX + local.x * cos - local.z * sin);
        float wy = (float) (entity.posY + local.y);
        float wz = (float) (entity.posZ + local.x * sin + local.z * cos);
        return new Vector4f(wx, wy, wz, 1);
    }

    public static class Tree {
        public final Map<String, EmoteMesh> nodes = new LinkedHashMap<>();
    }

    public static class Context {
        public final Assets assets = new Assets();
    }

    public static class Assets {
        public final Resources resources = new Resources();
    }

    public static class Resources {
        public final String namespace = "p13n";

        /**
         * The location of a named animation, e.g. "emote_wave" -> p13n:animations/emote_wave.json.
         */
        public ResourceLocation toLocation(String name) {
            return new ResourceLocation(namespace, "animations/" + name + ".json");
        }
    }
}
