// Host stand-in: the game's chat colour codes.
public final class ChatColors {
    public static final String RED = "\u00a7c";
    public static final String GRAY = "\u00a77";

    private ChatColors() {}
}
