import java.util.UUID;

/**
 * Card content with a buy button, shown while the entry is not owned and can be bought. On the
 * sale page the price has the sale factor applied; in a gift session the purchase goes to the
 * recipient.
 */
public class BuyableContent extends EntryContent {
    private final TextWidget buyButton;

    public BuyableContent(ContentContainer card) {
        super(card);
        this.buyButton = new TextWidget(this::buy) {
            @Override
            public boolean isVisible() {
                return canBuy();
            }
        };
        addChild(buyButton);
    }

    public Component getBuyButton() {
        return buyButton;
    }

    boolean canBuy() {
        ItemEntry entry = card.getEntry();
        boolean gift = card.petManager != null && card.petManager.getModel() instanceof GiftPetModel;
        // Needs an available entry with a positive price. Outside a gift session the player must
        // not be present; a gift session skips that check.
        return entry.isAvailable() && getPrice() > 0 && (gift || !card.isPlayerPresent());
    }

    int getPrice() {
        // A factor for this id means the entry is on sale, and its price comes from amountFor.
        Float factor = HeadRenderer.instance.entries.get(card.getId());
        return factor == null ? card.getEntry().getPrice() : card.getEntry().amountFor(factor);
    }

    void buy() {
        // Rechecked at click time, since state can change after the frame that showed the button.
        if (!canBuy() || card.petManager == null) return;
        PlayerSession model = card.petManager.getModel();
        // The recipient is null unless this is a gift session.
        String recipient = model instanceof GiftPetModel ? ((GiftPetModel) model).getRecipient() : null;
        card.petManager.sendPacket(new BuyPacket(card.getId(), getPrice(), recipient));
    }

    @Override
    public void render(int x, int y, int width, int height, RenderContext context) {
        super.render(x, y, width, height, context);
        if (!canBuy()) return;
        // Refreshed every frame, so a change in the sale factor shows at once.
        buyButton.setText("\ue03b " + getPrice());
        // Spans the card less 2 pixels per side; with height 12 its bottom sits 14 pixels above
        // the card's bottom.
        buyButton.render(x + 2, y + height - 26, width - 4, 12, context);
    }

    /**
     * Asks the server to buy an entry at the shown price, for the player or as a gift.
     */
    public static class BuyPacket {
        public final UUID id;
        public final int price;
        public final String recipient;

        public BuyPacket(UUID id, int price, String recipient) {
            this.id = id;
            this.price = price;
            this.recipient = recipient;
        }
    }
}
