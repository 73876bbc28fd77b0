/**
 * A text button that fills its rectangle and draws a centred label. While enabled is set, it uses
 * the hover background and hover text colour. Otherwise it paints the background colour, then adds
 * the tint from resolveHoverColor (given borderColor), skipping it when that tint is 0. The label
 * is centred by taking half the string width and half the font height from the box centre, then
 * moving one pixel right and down. For example, x=10, width=100 and a text width of 40 give
 * 10+50-20+1=41. textColor and hoverTextColor start at -1. A click runs handleClick before the
 * parent's handler. Each draw with an active hover marks the render context dirty.
 */
public class TextWidget extends Component {
    protected String text;
    protected int backgroundColor = ColorUtil.DEFAULT_BACKGROUND;
    protected int borderColor = ColorUtil.DEFAULT_BORDER;
    protected int hoverBackgroundColor, textColor = -1, hoverTextColor = -1;
    protected boolean enabled;

    public TextWidget(String text, Runnable action) {
        this.action = action;

        this.text = text;
    }

    public TextWidget(Runnable action) {
        this("", action);
    }

    public TextWidget() {
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        handleClick();
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    protected void drawBase(int x, int y, int width, int height, RenderContext context) {
        super.draw(x, y, width, height, context);
    }

    @Override
    public void draw(int x, int y, int width, int height, RenderContext context) {
        super.draw(x, y, width, height, context);

        if (enabled) {
            ColorUtil.fillRect(x, y, width, height, hoverBackgroundColor);
        } else {
            int hover = resolveHoverColor(context.getMouseState(), borderColor);

            ColorUtil.fillRect(x, y, width, height, backgroundColor);

            if (hover != 0) {
                ColorUtil.fillRect(x, y, width, height, hover);
            }
        }

        int textWidth = GameClient.getInstance().fontRenderer.getStringWidth(text);

        GameClient.getInstance().fontRenderer.drawString(text,
            x + width / 2f - textWidth / 2f + 1,
            y + height / 2f - GameClient.getInstance().fontRenderer.FONT_HEIGHT / 2f + 1,
            enabled ? hoverTextColor : textColor,
            false
        );

        GlMatrix.color(1.0F, 1.0F, 1.0F, 1.0F);

        if (isHoverActive()) {
            context.markDirty(true);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setHoverBackgroundColor(int hoverBackgroundColor) {
        this.hoverBackgroundColor = hoverBackgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setHoverTextColor(int hoverTextColor) {
        this.hoverTextColor = hoverTextColor;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
