/**
 * Runs time-based interpolation. Each interpolate call measures the time since startTime with
 * Clock.now and passes it to the easing; once the duration has passed, it returns the end value
 * and fires onComplete. Every lerp and ease helper goes through interpolate, and a false ease flag
 * swaps the endpoints so the tween plays from b back to a. reset restarts the clock at once, while
 * cancel puts off the restart until the next interpolate and drops the callback.
 */
public class Tween {

    public Runnable onComplete;
    Easing easing;
    double duration;
    double startTime;
    /**
     * Set by cancel; until the next interpolate restarts the clock, isFinished reports false.
     */
    private boolean pendingReset = false;
    public Tween(Easing easing, double duration) {
        this.easing = easing;
        this.duration = duration;
    }

    public void reset() {
        this.startTime = Clock.now();
    }

    public void cancel() {
        this.pendingReset = true;
        this.onComplete = null;
    }

    public Pose lerpPose(Pose a, Pose b, boolean ease) {
        if (ease)
            return lerpPoseNew(a, b);
        else
            return lerpPoseNew(b, a);
    }

    public void lerpPoseInto(Pose target, Pose a, Pose b, boolean ease) {
        if (ease)
            lerpPoseTo(target, a, b);
        else
            lerpPoseTo(target, b, a);
    }

    public Pose lerpPoseNew(Pose a, Pose b) {
        Pose pose = new Pose();
        lerpPoseTo(pose, a, b);
        return pose;
    }

    /**
     * Writes into pose.offset and pose.angles in place, so both must already exist.
     */
    public void lerpPoseTo(Pose pose, Pose a, Pose b) {
        lerpOffsetTo(pose.offset, a.offset, b.offset);
        lerpAnglesTo(pose.angles, a.angles, b.angles);
    }

    public Angles lerpAngles(Angles a, Angles b, boolean ease) {
        Angles angles = new Angles();
        lerpAnglesInto(angles, a, b, ease);
        return angles;
    }

    public void lerpAnglesInto(Angles target, Angles a, Angles b, boolean ease) {
        if (ease)
            lerpAnglesTo(target, a, b);
        else
            lerpAnglesTo(target, b, a);
    }

    public Angles lerpAnglesNew(Angles a, Angles b) {
        Angles angles = new Angles();
        lerpAnglesTo(angles, a, b);
        return angles;
    }

    public void lerpAnglesTo(Angles target, Angles a, Angles b) {
        target.set(
                lerpFloat(a.x, b.x),
                lerpFloat(a.y, b.y),
                lerpFloat(a.z, b.z)
        );
    }

    public Offset lerpOffset(Offset a, Offset b, boolean ease) {
        Offset offset = new Offset();
        lerpOffsetInto(offset, a, b, ease);
        return offset;
    }

    public void lerpOffsetInto(Offset target, Offset a, Offset b, boolean ease) {
        if (ease)
            lerpOffsetTo(target, a, b);
        else
            lerpOffsetTo(target, b, a);
    }

    public Offset lerpOffsetNew(Offset a, Offset b) {
        Offset offset = new Offset();
        lerpOffsetTo(offset, a, b);
        return offset;
    }

    public void lerpOffsetTo(Offset target, Offset a, Offset b) {
        target.set(
                lerpFloat(a.x, b.x),
                lerpFloat(a.y, b.y),
                lerpFloat(a.z, b.z)
        );
    }

    public float easeFloat(float a, float b, boolean ease) {
        return (float) easeDouble(a, b, ease);
    }

    public double easeDouble(double a, double b, boolean ease) {
        if (ease)
            return interpolate(a, b);
        return interpolate(b, a);
    }

    public float lerpFloat(float a, float b) {
        return (float) interpolate(a, b);
    }

    private void runCompletion() {
        if (onComplete != null) {
            onComplete.run();
            // Cleared after running, so the callback fires only once even though interpolate keeps
            // being called after the end.
            onComplete = null;
        }
    }

    public double interpolate(double a, double b) {
        if (pendingReset) {
            reset();
            pendingReset = false;
        }
        double localTime = Clock.now() - startTime;
        double delta = b - a;

        // A negative local time, such as startTime ahead of the clock, also snaps to the end
        // value.
        if (localTime >= duration || localTime < 0) {
            runCompletion();
            return a + delta;
        }

        // With duration 2, startTime 10 and now 11, localTime is 1, so the easing gets (1, a, b -
        // a, 2).
        return easing.ease(localTime, a, delta, duration);
    }

    public boolean isFinished() {
        // A pending cancel counts as still running, since the clock only restarts on the next
        // interpolate.
        if (pendingReset)
            return false;

        double localTime = Clock.now() - startTime;
        boolean finished = localTime >= duration || localTime < 0;
        if (finished)
            runCompletion();

        return finished;
    }
}
