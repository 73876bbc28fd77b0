// Host stand-in: the game's GL state manager; nothing is drawn, matrix calls are logged.
import java.util.ArrayList;
import java.util.List;

public final class GlMatrix {
    // Matrix calls in order, e.g. "push", "translate 0.0 0.2 0.0", "pop".
    public static final List<String> log = new ArrayList<>();

    private GlMatrix() {}

    public static void pushMatrix() { log.add("push"); }

    public static void popMatrix() { log.add("pop"); }

    public static void translate(float x, float y, float z) { log.add("translate " + x + " " + y + " " + z); }

    public static void translate(double x, double y, double z) { log.add("translate " + x + " " + y + " " + z); }

    public static void scale(float x, float y, float z) { log.add("scale " + x + " " + y + " " + z); }

    public static void scale(double x, double y, double z) { log.add("scale " + x + " " + y + " " + z); }

    public static void rotate(float angle, float x, float y, float z) { log.add("rotate " + angle + " " + x + " " + y + " " + z); }

    /**
     * Colour, blend, texture, lighting and shade calls are empty here and change no GL state,
     * unlike the game's state manager.
     */
    public static void color(float r, float g, float b, float a) {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void disableTexture2D() {}

    public static void enableTexture2D() {}

    public static void disableLighting() {}

    public static void shadeModel(int mode) {}

    public static void blendFuncSeparate(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {}
}
