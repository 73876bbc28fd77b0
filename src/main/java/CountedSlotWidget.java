/**
 * Shows an item slot as a non-interactive tile on a fixed translucent background, with content
 * supplied by the session. Each render draws the slot's amount for the configured scale as
 * shadowed text near the lower-left corner, then the owned TimedCache in a 20-pixel square at the
 * lower-right, then any child over the whole area. When the cache removes its entry, the slot is
 * removed from the inbox only if its id is currently selected.
 */
public class CountedSlotWidget extends AbstractWidget {

    private final ItemEntry slot;
    private final TimedCache cache;
    private final float scale;

    public CountedSlotWidget(PlayerSession session, ItemEntry slot, GiftInbox factory, float scale) {
        this.slot = slot;
        this.scale = scale;
        setContent(session.getWidget(slot.getOwner()));
        this.cache = new TimedCache(() -> factory.userIdFor(slot.getId()), 0, 45);
        cache.setOnRemove(() -> {
            if (selectedIds().contains(slot.getId())) {
                factory.remove(slot.getId());
            }
        });
        addChild(cache);
    }

    @Override
    public int getBackgroundColor() {
        return ColorUtil.argb(160, 29, 40, 71);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void render(int x, int y, int w, int h, RenderContext context) {
        super.render(x, y, w, h, context);
        int amount = slot.amountFor(scale);
        FontRenderer font = GameClient.getInstance().font;
        GlMatrix.pushMatrix();
        {
            GlMatrix.translate(x + 4, y + h - font.fontHeight - 5, 110);
            font.drawStringWithShadow("\ue03b" + amount + "\ue0f1", 1, 1, -1);
        }
        GlMatrix.popMatrix();
        cache.render(x + w - 20, y + h - 20, 20, 20, context);
        if (child != null) {
            child.render(x, y, w, h, context);
        }
    }

    public TimedCache getCache() {
        return cache;
    }
}
