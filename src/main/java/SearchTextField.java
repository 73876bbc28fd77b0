import org.lwjgl.input.Keyboard;

/**
 * A one-line text field with a placeholder and an icon. A click on it gives it the focus (a click
 * elsewhere takes it away); while focused, typed characters are appended and backspace removes the
 * last one. The change callback runs on every change.
 */
public class SearchTextField extends Component {

    private final String placeholder;
    private final String icon;
    private String text = "";
    private boolean focused;
    private Runnable onChange;

    public SearchTextField(String placeholder, String icon) {
        this.placeholder = placeholder;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }


    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        // Focus follows whether this click is over the field.
        focused = isHovered();
    }

    @Override
    public void keyTyped(char character, int keyCode) {
        // The base handler runs even when the field is unfocused.
        super.keyTyped(character, keyCode);
        if (!focused) return;
        if (keyCode == Keyboard.KEY_BACK || character == '\b') {
            // Backspace on empty text changes nothing, skips the callback and leaves the key
            // unconsumed.
            if (text.isEmpty()) return;
            text = text.substring(0, text.length() - 1);
        } else if (character >= ' ' && character != 127 && character != '\u00a7') {
            text += character;
        } else {
            // Other keys are not consumed.
            return;
        }
        if (onChange != null) onChange.run();
        // The key is consumed only after the text changed.
        throw InputConsumed.INSTANCE;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        ColorUtil.fillRect(x, y, width, height, ColorUtil.DEFAULT_BACKGROUND);
        if (focused || isHoverActive()) ColorUtil.drawRect(x, y, width, height, ColorUtil.DEFAULT_BORDER, 0);
        FontRenderer font = GameClient.getInstance().getFontRenderer();
        int textY = y + height / 2 - font.fontHeight / 2;
        font.drawString(icon, x + 4, textY, ColorUtil.TEXT_COLOR);
        // The text starts 2 px after the icon, which itself starts 4 px in.
        int textX = x + 6 + font.getStringWidth(icon);
        // The placeholder shows only while the field is empty and unfocused. A focused field shows
        // a trailing underscore as the cursor.
        if (text.isEmpty() && !focused) {
            font.drawString(placeholder, textX, textY, ColorUtil.LINE_COLOR);
        } else {
            font.drawString(focused ? text + "_" : text, textX, textY, ColorUtil.TEXT_COLOR);
        }
    }
}
