// Host stand-in: the game's sound category.
public enum PlayMode { MASTER }
