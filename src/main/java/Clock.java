public final class Clock {
    /**
     * Monotonic wall time in seconds.
     */
    public static double now() {
        // Based on nanoTime, so only differences are meaningful; the origin is arbitrary.
        return System.nanoTime() / 1.0e9;
    }

    private Clock() {
    }
}
