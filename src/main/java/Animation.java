import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A keyframed animation of named model parts, advanced one game tick at a time.
 */
public class Animation {
    public final String name;
    public final boolean loop;
    /** Length in ticks; 0 for an animation without keyframes. */
    public final int length;
    /** Keyframes per part name, sorted by time. */
    public final Map<String, List<Keyframe>> bones;
    private int ticks;

    public Animation(String name, boolean loop, int length, Map<String, List<Keyframe>> bones) {
        this.name = name;
        this.loop = loop;
        this.length = length;
        // A null map becomes empty, so sample can look up any part.
        this.bones = bones == null ? new HashMap<>() : bones;
    }

    /**
     * Ticks elapsed since the start plus the given offset; a looping animation wraps at its length.
     */
    public float getProgress(int offset) {
        float progress = ticks + offset;
        // Wraps only when looping with a positive length, so there is no modulo by zero. For
        // example, ticks 25 plus offset 3 with length 20 gives 8. A non-looping animation grows
        // past its length.
        if (loop && length > 0) progress %= length;
        return progress;
    }

    public void tick() {
        ticks++;
    }

    /**
     * Adds the part's keyframed offset and angles at the given time to the pose, interpolating
     * linearly between keyframes and holding the first and last ones outside them.
     */
    public void sample(String part, float time, Pose into) {
        List<Keyframe> frames = bones.get(part);
        if (frames == null || frames.isEmpty()) return;
        // After the walk, a is the last frame at or before time and b is the first after it.
        // Before the first frame both are frame 0; past the last frame both are the last one.
        Keyframe a = frames.get(0), b = a;
        for (Keyframe frame : frames) {
            b = frame;
            if (frame.time > time) break;
            a = frame;
        }
        // Equal times give t = 0 rather than a division by zero; the clamp below keeps t in 0..1.
        float t = b.time == a.time ? 0 : (float) Easing.LINEAR.ease(time - a.time, 0, 1, b.time - a.time);
        t = Math.max(0, Math.min(1, t));
        into.offset.x += lerp(a.offset, b.offset, 0, t);
        into.offset.y += lerp(a.offset, b.offset, 1, t);
        into.offset.z += lerp(a.offset, b.offset, 2, t);
        into.angles.x += lerp(a.angles, b.angles, 0, t);
        into.angles.y += lerp(a.angles, b.angles, 1, t);
        into.angles.z += lerp(a.angles, b.angles, 2, t);
    }

    private static float lerp(float[] a, float[] b, int i, float t) {
        // A frame without offset or angles counts as zeros on every axis.
        float from = a == null ? 0 : a[i];
        float to = b == null ? 0 : b[i];
        return from + (to - from) * t;
    }

    /**
     * A keyframe: time in ticks, offset in blocks, angles in radians.
     */
    public static class Keyframe {
        public float time;
        public float[] offset;
        public float[] angles;
    }
}
