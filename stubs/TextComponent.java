// Host stand-in: the game's chat text component (an entity's display name).
public class TextComponent {
    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    public String getFormattedText() { return text; }
}
