import java.util.ArrayList;

/**
 * The sale session's inbox: its page is the premium page listing the entries on sale.
 */
public class SaleInbox extends GiftInbox {
    private final SaleMenu session;

    public SaleInbox(SaleMenu session, SessionFactory factory) {
        super(HeadRenderer.instance.gifts, factory);
        this.session = session;
    }

    @Override
    public PremiumState createPage() {
        // The ids are copied into a new list before the page list is built.
        return new PremiumState(buildList(new ArrayList<>(session.getIdsFor(OnlinePlayers.INSTANCE))));
    }
}
