import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Poses the bones of a player-shaped model from the current animation. parts.get(0) is the root,
 * whose pose holds every bone's pose by name; the other parts are the bones in order.
 */
public class ModelAnimator {
    /** While set, models are posed by the animation of this name instead of their own. */
    public static String forcedAnimation;

    /** One model pixel in blocks (the player model is drawn at 0.9375 scale). */
    public static final float PIXEL = 0.9375f / 16;
    /**
     * Order matters: BONES[i] uses REST[i] and parts.get(i + 1), so the two arrays must change
     * together.
     */
    private static final String[] BONES = {"body", "head", "right_arm", "low_right_arm", "low_right_arm.end",
        "left_arm", "low_left_arm", "low_left_arm.end", "right_leg", "left_leg"};
    // Rest positions in model pixels above the feet; x is the player's left.
    private static final float[][] REST = {{0, 18, 0}, {0, 24, 0}, {-5, 22, 0}, {-6, 16, 0}, {-6, 10, 0},
        {5, 22, 0}, {6, 16, 0}, {6, 10, 0}, {-1.9f, 12, 0}, {1.9f, 12, 0}};

    /**
     * Index 0 is the root part; every later index is one bone, so parts has BONES.length + 1
     * entries.
     */
    public final List<Part> parts = new ArrayList<>();
    private final Model model;
    private final boolean slim;
    /**
     * Forced animations loaded so far, keyed by name; each is loaded once and cached, even an
     * empty one from a missing file.
     */
    private final Map<String, Animation> forced = new HashMap<>();
    private Animation animation;

    public ModelAnimator(Model model) {
        this.model = model;
        // A null skinType counts as not slim.
        this.slim = model.skinType != null && model.skinType.startsWith("slim");
        Pose root = new Pose();
        parts.add(new Part("root", root));
        for (String bone : BONES) {
            Pose pose = new Pose();
            root.parts.put(bone, pose);
            parts.add(new Part(bone, pose));
        }
        // Sets rest positions at once, so the parts are posed before the first tick.
        update(0);
    }

    /**
     * Loads an animation from the classpath resource assets/namespace/path (next to the owner's class
     * when given). A missing or broken file gives an animation without keyframes.
     */
    public Animation load(Object owner, ResourceLocation location, boolean loop) {
        String path = location.getPath();
        // For example "animations/wave.json" gives the name "wave".
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".json", "");
        // The leading slash makes the path absolute, so owner only decides which class loader is
        // searched.
        Class<?> base = owner == null ? ModelAnimator.class : owner.getClass();
        try (InputStream in = base.getResourceAsStream("/assets/" + location.getNamespace() + "/" + path)) {
            if (in == null) {
                GameClient.logger.warn("Animation {} not found", location);
                return new Animation(name, loop, 0, null);
            }
            AnimationJson json = JsonHelper.gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), AnimationJson.class);
            return json.toAnimation(name, loop);
        } catch (Exception e) {
            GameClient.logger.warn("Animation {} could not be read", location, e);
            return new Animation(name, loop, 0, null);
        }
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        update(0);
    }

    public Animation getAnimation() {
        return forcedAnimation == null ? animation
            : forced.computeIfAbsent(forcedAnimation, n -> load(null, model.context.assets.resources.toLocation(n), true));
    }

    public void tick() {
        // Only the model's own animation advances here; a forced one is sampled at its current
        // progress.
        if (animation != null) animation.tick();
        update(0);
    }

    /**
     * Sets every bone to its rest position plus the animation's offset and angles at this moment.
     */
    public void update(float partialTicks) {
        Animation current = getAnimation();
        for (int i = 0; i < BONES.length; i++) {
            // i + 1 skips the root part.
            Pose pose = parts.get(i + 1).pose;
            float x = REST[i][0];
            // slim arms are half a pixel narrower, so the lower arm sits half a pixel further in
            if (slim && BONES[i].startsWith("low_")) x -= Math.signum(x) * 0.5f;
            // For example the head rests at 24 * 0.05859375 = 1.40625 blocks up.
            pose.offset.set(x * PIXEL, REST[i][1] * PIXEL, REST[i][2] * PIXEL);
            // Offset and angles are reset on every call, so each pose starts from rest rather than
            // building on the last one.
            pose.angles.set(0, 0, 0);
            // The animation may write over this bone's pose; progress plus partialTicks places it
            // between ticks.
            if (current != null) current.sample(BONES[i], current.getProgress(0) + partialTicks, pose);
        }
    }

    public static class Part {
        public final String name;
        public final Pose pose;

        public Part(String name, Pose pose) {
            this.name = name;
            this.pose = pose;
        }
    }

    /**
     * File format: {"length": frames, "bones": {"head": [{"frame": 0, "offset": [x, y, z] pixels,
     * "rotation": [x, y, z] degrees}, ...]}} at Timings.FRAMES_PER_SECOND.
     */
    private static class AnimationJson {
        int length;
        Map<String, List<FrameJson>> bones = new HashMap<>();

        Animation toAnimation(String name, boolean loop) {
            Map<String, List<Animation.Keyframe>> converted = new HashMap<>();
            bones.forEach((bone, frames) -> {
                List<Animation.Keyframe> keys = new ArrayList<>();
                for (FrameJson frame : frames) {
                    Animation.Keyframe key = new Animation.Keyframe();
                    // Frames become ticks here, and the keyframe times are in ticks from now on.
                    key.time = Timings.ticks(frame.frame);
                    // Pixels become blocks: an offset of 2 pixels is 0.1171875 blocks. A missing
                    // array stays null.
                    key.offset = frame.offset == null ? null : new float[]{frame.offset[0] * PIXEL, frame.offset[1] * PIXEL, frame.offset[2] * PIXEL};
                    key.angles = frame.rotation == null ? null : new float[]{(float) Math.toRadians(frame.rotation[0]),
                        (float) Math.toRadians(frame.rotation[1]), (float) Math.toRadians(frame.rotation[2])};
                    keys.add(key);
                }
                // Keyframes may come in any order in the file; equal times keep file order, since
                // the sort is stable.
                keys.sort((a, b) -> Float.compare(a.time, b.time));
                converted.put(bone, keys);
            });
            // length is in frames, like the keyframe times, and is converted the same way.
            return new Animation(name, loop, Timings.ticks(length), converted);
        }
    }

    private static class FrameJson {
        int frame;
        float[] offset;
        float[] rotation;
    }
}
