/**
 * Plays emotes on one player: ticked by update, drawn by render.
 */
public interface EmoteHolder {
    EmoteState getState();

    void setState(EmoteState state);

    void hide();

    void cancel();

    /**
     * Replaces the current emote; a null effect stops it.
     */
    void setEmote(Effect effect, ClientPlayer entity);

    Effect getEmote();

    void update(ClientPlayer entity);

    /**
     * Returns whether the emote model was drawn.
     */
    boolean render(ClientPlayer entity, double dx, double dy, double dz, float partialTicks);
}
