/**
 * A category button in the left list; a click opens the category.
 */
public class PetEntryElement extends Component {
    private final PetDefinition definition;
    private final ConfigTarget screen;

    public PetEntryElement(PetDefinition definition, ConfigTarget screen) {
        this.definition = definition;
        this.screen = screen;
        // The click action selects this category on the screen by its id; the tooltip and the icon
        // both come from translation keys built from that id.
        this.action = () -> screen.selectCategory(definition.getId());
        setTooltip(LocalizationService.translate("p13n.category." + definition.getId()));
    }

    @Override
    public void onMouseClicked(int mouseX, int mouseY, int button) {
        handleClick();
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        // Open is tested by identity, so only the exact definition object the screen holds counts,
        // not another one with the same id.
        boolean open = screen.getCurrentCategory() == definition;
        ColorUtil.fillRect(x, y, width, height, open ? ColorUtil.HOVER_BACKGROUND_COLOR : ColorUtil.BACKGROUND_COLOR, 2);
        String icon = LocalizationService.translate("p13n.category." + definition.getId() + ".icon");
        // When open, fill and text colors swap: the hover color fills the button and the icon is
        // drawn in the plain background color.
        ColorUtil.drawCenteredString(icon, x, y, width, height, open ? ColorUtil.BACKGROUND_COLOR : ColorUtil.TEXT_COLOR);
        drawOverlay();
    }
}
