import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The card of one catalog entry in the item grid: background, model, name and buy button. Its
 * tooltip goes to the screen once the mouse has rested on it for the hover delay; a click inside
 * reaches a hovered button first, otherwise the card itself.
 */
public class ContentContainer extends Component implements ConfigurableEntry {
    /**
     * Tooltip delay in the units of RenderContext.getTime, compared against the same clock as
     * lastTooltipTime.
     */
    private static final int HOVER_DELAY = 400;
    private static final int SELECTED_COLOR = ColorUtil.rgba(64, 128, 64, 200);
    // When a card last showed its tooltip; moving on to the next card shows its tooltip at once.
    private static long lastTooltipTime;

    protected final RenderContext renderContext;
    protected final ConfigTarget petManager;
    protected List<String> cachedTooltipLines;
    private final ItemEntry entry;
    private EntryContent content;
    private int ticks;

    /**
     * Without an entry, getId, getContent and getDebugLines throw NullPointerException unless
     * getEntry is overridden.
     */
    public ContentContainer(ClientConfig config, RenderContext renderContext) {
        this(config, renderContext, null);
    }

    public ContentContainer(ClientConfig config, RenderContext renderContext, ItemEntry entry) {
        this.renderContext = renderContext;
        // Any other config leaves petManager null, so the selection highlight and passing tooltips
        // to the screen are both skipped.
        this.petManager = config instanceof ConfigTarget ? (ConfigTarget) config : null;
        this.entry = entry;
    }

    ItemEntry getEntry() {
        return entry;
    }

    public UUID getId() {
        return getEntry().getId();
    }

    public PetSelectionListener getLoadoutManager() {
        return petManager;
    }

    public PlayerStatus getCategory() {
        return PetCategories.DEFAULT;
    }

    public EntryContent getContent() {
        // Built once and attached as a child; the price at that moment fixes its kind, so a later
        // price change does not swap it.
        if (content == null) {
            content = getEntry().getPrice() > 0 ? new BuyableContent(this) : new EntryContent(this);
            addChild(content);
        }
        return content;
    }

    @Override
    public Component getOptionsButton() {
        return null;
    }

    // Whether the level line is shown.
    public boolean isModelEnabled() {
        return getEntry().getMaxLevel() > 0;
    }

    // Whether the player owns this entry.
    public boolean isPlayerPresent() {
        return HeadRenderer.instance.catalog.isOwned(getId());
    }

    public boolean isInteractable() {
        return true;
    }

    // Only owned entries can have come as a gift.
    public boolean isGiftEnabled() {
        return isPlayerPresent();
    }

    /**
     * Within 1000 of the last tooltip the delay drops to zero: last at 5000, now 5600 gives 0, now
     * 6200 gives 400.
     */
    public int getHoverDelay(long time) {
        return time - lastTooltipTime < 1000L ? 0 : HOVER_DELAY;
    }

    @Override
    protected List<String> getTooltipLines() {
        // Built lazily and kept until refreshOptions clears it, so ownership or level changes show
        // only after that.
        if (this.cachedTooltipLines == null) this.cachedTooltipLines = getDebugLines();
        return this.cachedTooltipLines;
    }

    // Drops what the card worked out from the entry, so it is read again when next shown.
    protected void refreshOptions() {
        this.cachedTooltipLines = null;
    }

    protected List<String> getDebugLines() {
        ItemEntry entry = getEntry();
        List<String> lines = new ArrayList<>();
        lines.add(entry.getName());
        if (entry.getDescription() != null) lines.add(ChatColors.GRAY + entry.getDescription());
        if (entry.getLore() != null) lines.addAll(entry.getLore());
        if (isModelEnabled()) lines.add(LocalizationService.translate("p13n.gui.level", entry.getLevel(), entry.getMaxLevel()));
        // The price line is shown only while the entry is not owned.
        if (!isPlayerPresent() && entry.getPrice() > 0) lines.add(LocalizationService.translate("p13n.gui.price", entry.getPrice()));
        // The literal {giftBy} placeholder is appended as is; this method does not fill it in.
        if (entry instanceof PetData && ((PetData) entry).hasExtra("giftBy")) lines.add(LocalizationService.translate("p13n.gui.gift_by") + " {giftBy}");
        return lines;
    }

    @Override
    public void tick() {
        // Drives the hover rotation: 3 degrees per tick, one full turn every 120 ticks.
        ticks++;
        super.tick();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Clicks outside the card reach neither the card nor its children.
        if (!isHovered()) return;
        // A hovered button that is drawn takes the click alone, so pressing it does not also select
        // the entry; the content's buy button counts only while the card takes input.
        for (Component child : new ArrayList<>(children)) {
            // Plain EntryContent never takes the click here, BuyableContent offers only its buy
            // button, and any other child offers itself. The loop walks a copy, so a handler may
            // add or remove children.
            Component target = child instanceof BuyableContent ? (isInteractable() && ((BuyableContent) child).canBuy() ? ((BuyableContent) child).getBuyButton() : null) : child instanceof EntryContent ? null : child;
            if (target != null && target.isEnabled() && target.isHovered()) {
                target.mouseClicked(mouseX, mouseY, button);
                return;
            }
        }
        // No button took the click, so the card handles it itself.
        super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        // Cards show their tooltip through the screen after the hover delay, not at once.
        if (isHovered()) context.setTooltip((List<String>) null);
        // The card is highlighted when its id is in the screen's selection.
        boolean selected = petManager != null && petManager.getSelectedIds().contains(getId());
        ColorUtil.drawRoundedRect(x, y, width, height, selected ? SELECTED_COLOR : ColorUtil.BACKGROUND_COLOR, 3);

        GlMatrix.pushMatrix();
        // The model pivot sits at the card's horizontal centre, 70% down: a 60-high card at y 10
        // pivots at y 52. The z of 50 puts it in front of the background.
        GlMatrix.translate(x + width / 2.0F, y + height * 0.7F, 50.0F);
        // A hovered card slowly turns its model.
        if (isHovered()) GlMatrix.rotate((ticks * 3) % 360, 0.0F, 1.0F, 0.0F);
        renderModel();
        GlMatrix.popMatrix();

        renderBackground();
        getContent().render(x, y, width, height, context);
        // Only interactable cards with a screen to receive it pass their tooltip on, and the time
        // is recorded so the next card skips the delay.
        if (isInteractable() && petManager != null && shouldDrawTooltip(context, getHoverDelay(context.getTime()))) {
            lastTooltipTime = context.getTime();
            petManager.setUserInfo(getId(), getTooltipLines());
        }
        drawOverlay();
    }

    // Draws the entry's model at the card's origin; plain entries have none.
    void renderModel() {
    }

    // Drawn above the model: extra panels of a card.
    protected void renderBackground() {
    }
}
