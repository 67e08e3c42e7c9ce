package game;

/**
 * The trade with another player, as the give-items task drives it (the first commit has no file
 * for it; these are the members that task uses). The items offered stay here while the trade is
 * open; visible stays set until the server closes the trade.
 */
public class TradeScreen {
    private static TradeScreen instance;
    public static Item[] offeredItems;
    public static boolean visible;
    public int selectedIndex;
    public int state;
    // The state the other side of the trade has reached (the trade task at home waits for it).
    public int partnerState;

    public static TradeScreen getInstance() {
        if (instance == null) {
            instance = new TradeScreen();
        }
        return instance;
    }
}
