// Host stand-in: the game's tessellator (buffer plus draw).
public class TessellatorHolder {
    private final VertexBuilder buffer = new VertexBuilder();

    public VertexBuilder getBuffer() { return buffer; }

    public void draw() {}
}
