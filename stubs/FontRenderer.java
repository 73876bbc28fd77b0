// Host stand-in: the game's font renderer; 6 px per character, 9 px high, drawn strings recorded.
import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public record Drawn(String text, float x, float y, int color, boolean shadow) {}

    public final int fontHeight = 9;
    public final int FONT_HEIGHT = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    // Section-sign formatting codes (the sign and the code character) take no width.
    public int getStringWidth(String text) {
        if (text == null) return 0;
        int chars = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else chars++;
        }
        return chars * 6;
    }

    public int drawString(String text, float x, float y, int color, boolean shadow) {
        drawn.add(new Drawn(text, x, y, color, shadow));
        return (int) x + getStringWidth(text);
    }

    public int drawString(String text, float x, float y, int color) {
        return drawString(text, x, y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return drawString(text, x, y, color, true);
    }
}
