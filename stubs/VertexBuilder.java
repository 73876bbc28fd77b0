// Host stand-in: the game's vertex buffer builder; vertices are counted, not drawn.
public class VertexBuilder {
    public int vertices;

    public void begin(int mode, VertexFormats format) { vertices = 0; }

    public VertexBuilder pos(double x, double y, double z) { return this; }

    public VertexBuilder color(float r, float g, float b, float a) { return this; }

    public void endVertex() { vertices++; }
}
