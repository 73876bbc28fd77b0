// Host stand-in: the game's particle kinds.
public enum ParticleType { ITEM_CRACK }
