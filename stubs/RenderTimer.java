// Host stand-in: the game's timer speed and camera perspective (2 = front view).
public final class RenderTimer {
    public static float timerSpeed = 1f;
    public static int perspective = 0;

    private RenderTimer() {}
}
