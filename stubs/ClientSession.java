// Host stand-in: the client's session (local player, open screen, the program's emote holder).
public class ClientSession implements SessionHolder {
    private BaseScreen screen;
    private EmoteHolder emoteHolder;

    public PartyPlayer getPlayer() { return GameClient.getInstance().player; }

    public float getTickLength() { return GameClient.getInstance().getTickLength(); }

    // Closes the open screen (onClose) and opens the given one (onOpen); null just closes.
    public void setScreen(BaseScreen screen) {
        BaseScreen old = this.screen;
        this.screen = screen;
        if (old != null) old.onClose();
        if (screen != null) screen.onOpen();
    }

    public BaseScreen getScreen() { return screen; }

    @Override
    public EmoteHolder getEmoteHolder() { return emoteHolder; }

    public void setEmoteHolder(EmoteHolder emoteHolder) { this.emoteHolder = emoteHolder; }
}
