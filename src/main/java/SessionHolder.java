/**
 * The game session that owns the local player's emote holder.
 */
public interface SessionHolder {
    /**
     * The emote holder of the local player in this session.
     */
    EmoteHolder getEmoteHolder();
}
