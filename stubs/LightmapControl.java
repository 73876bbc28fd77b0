// Host stand-in: the game's lightmap / name tag drawing; name tags asked for are recorded.
import java.util.ArrayList;
import java.util.List;

public class LightmapControl {
    public record NameTag(String text, float x, float y, float z, int offset, float u, float v, boolean backside, boolean sneaking) {}

    public static final List<NameTag> nameTags = new ArrayList<>();
    public void disableLightmap() {}

    public static void drawNameTag(FontRenderer font, String text, float x, float y, float z, int offset, float u, float v, boolean backside, boolean sneaking) {
        nameTags.add(new NameTag(text, x, y, z, offset, u, v, backside, sneaking));
    }
}
