/*
 * Shows a centred box over a dimmed screen and turns a typed player name into a gift session.
 * render records the box position that mouseClicked tests against, so clicks rely on a frame
 * having been drawn first. Enabling the component opens the dialog; confirm or an outside click
 * disables it again.
 */
import org.lwjgl.input.Keyboard;

/**
 * The gift dialog of the customization screen. While enabled it takes all mouse input: a recipient
 * name field and a confirm button, which switches the screen to a gift session for that name and
 * closes the dialog. A click outside the dialog closes it; keys go to the dialog only.
 */
public class GiftOverlay extends Component {
    private static final int BOX_WIDTH = 160, BOX_HEIGHT = 70;

    private final PetCustomizationScreen screen;
    private final SearchTextField nameField = new SearchTextField(LocalizationService.translate("p13n.gui.gift.recipient"), "@");
    private final TextWidget confirmButton = new TextWidget(LocalizationService.translate("p13n.gui.gift.confirm"), this::confirm);
    private int boxX, boxY;

    public GiftOverlay(PetCustomizationScreen screen) {
        this.screen = screen;
        this.zIndex = 900;
        addChild(nameField);
        addChild(confirmButton);
    }

    @Override
    public boolean isModal() {
        return isEnabled();
    }

    /**
     * Shared by the button and the Enter key. A blank or all-space name leaves the dialog open and
     * the session unchanged.
     */
    public void confirm() {
        String name = nameField.getText().trim();
        if (name.isEmpty()) return;
        screen.setModel(new GiftPetModel(name));
        setEnabled(false);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // While disabled it returns without throwing, so the click goes on to the rest of the
        // screen.
        if (!isEnabled()) return;
        if (ColorUtil.isInside(mouseX, mouseY, boxX, boxY, BOX_WIDTH, BOX_HEIGHT, scale)) {
            super.mouseClicked(mouseX, mouseY, button);
        } else {
            setEnabled(false);
        }
        // Reached for clicks inside and outside the box alike, so no click passes through while
        // the dialog is open.
        throw InputConsumed.INSTANCE;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        if (isEnabled()) super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void keyTyped(char character, int keyCode) {
        if (!isEnabled()) return;
        if (keyCode == Keyboard.KEY_RETURN) {
            confirm();
            // Enter is consumed even when confirm kept the dialog open for an empty name.
            throw InputConsumed.INSTANCE;
        }
        super.keyTyped(character, keyCode);
        throw InputConsumed.INSTANCE;
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        if (!isEnabled()) return;
        // The box is centred in the unscaled view: with width 400 and scale 2, viewWidth is 200
        // and boxX is x + 100 - 80 = x + 20.
        int viewWidth = (int) (width / scale), viewHeight = (int) (height / scale);
        boxX = x + viewWidth / 2 - BOX_WIDTH / 2;
        boxY = y + viewHeight / 2 - BOX_HEIGHT / 2;
        ColorUtil.fillRect(x, y, viewWidth, viewHeight, ColorUtil.argb(128, 0, 0, 0));
        ColorUtil.drawRoundedRect(boxX, boxY, BOX_WIDTH, BOX_HEIGHT, ColorUtil.PANEL_COLOR, 3);
        ColorUtil.drawCenteredString(LocalizationService.translate("p13n.gui.gift_p13n"), boxX, boxY + 2, BOX_WIDTH, 16, -1);
        // The field and button are drawn with the hidden flag cleared, and the earlier flag is put
        // back for whatever draws afterwards.
        boolean hidden = context.isHidden();
        context.setHidden(false);
        nameField.render(boxX + 8, boxY + 20, BOX_WIDTH - 16, 18, context);
        confirmButton.render(boxX + 8, boxY + 44, BOX_WIDTH - 16, 18, context);
        context.setHidden(hidden);
    }
}
