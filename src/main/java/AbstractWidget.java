import java.util.Collections;
import java.util.Set;
import java.util.UUID;

/**
 * A slot-like widget around one content component, drawn on a background colour. Interactive
 * widgets run their action on click; the content is drawn by the subclass.
 */
public class AbstractWidget extends Component {
    protected Component child;

    public void setContent(Component content) {
        // Only the previous content leaves children, so other children stay; null just empties the
        // slot.
        if (child != null) children.remove(child);
        this.child = content;
        if (content != null) children.add(content);
    }

    public int getBackgroundColor() {
        return ColorUtil.DEFAULT_BACKGROUND;
    }

    public boolean isInteractive() {
        return true;
    }

    /**
     * The ids selected on the open customization screen (empty when another screen is open).
     */
    protected Set<UUID> selectedIds() {
        BaseScreen screen = GameClient.getSession().getScreen();
        if (screen instanceof PetCustomizationScreen) return ((PetCustomizationScreen) screen).getSelectedIds();
        return Collections.emptySet();
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        // A non-interactive widget ignores clicks; handleClick still needs an action, the enabled
        // state and hover.
        if (isInteractive()) handleClick();
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        ColorUtil.fillRect(x, y, width, height, getBackgroundColor(), 2);
        // The highlight is drawn over the background, and not while an overlay hides the mouse.
        if (isInteractive() && isHoverActive()) ColorUtil.fillRect(x, y, width, height, ColorUtil.DEFAULT_BORDER, 2);
    }
}
