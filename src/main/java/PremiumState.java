/**
 * The sale page: it is kept when the screen refreshes its page.
 */
public class PremiumState extends ContentPage {
    public PremiumState(ScrollPanel itemList) {
        // Only passes the list on; this class adds no state.
        super(itemList);
    }
}
