/**
 * Animations are authored at 24 frames per second; the game runs at 20 ticks per second.
 */
public final class Timings {
    public static final int FRAMES_PER_SECOND = 24;
    public static final int TICKS_PER_SECOND = 20;

    /**
     * Converts an animation frame number to game ticks, rounded. For example frame 120 is tick 100.
     */
    public static int ticks(int frames) {
        // Dividing as floats before rounding keeps the fraction: frame 5 is 4.17, which rounds to
        // tick 4.
        return Math.round(frames * (float) TICKS_PER_SECOND / FRAMES_PER_SECOND);
    }

    private Timings() {
    }
}
