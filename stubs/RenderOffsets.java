// Host stand-in: the render manager's camera offsets and lightmap coordinates.
public class RenderOffsets {
    public double offsetX, offsetY, offsetZ;
    public float lightU, lightV;
}
