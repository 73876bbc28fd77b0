// Host stand-in: the game's vertex formats.
public enum VertexFormats { POSITION_COLOR }
