/**
 * Whether an emote holder is playing an emote or has stopped.
 */
public enum EmoteState {
    PLAYING,
    STOPPED
}
