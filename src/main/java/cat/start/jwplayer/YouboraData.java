/*
 * Holds one shared set of Youbora settings, made lazily by a synchronized getInstance; the fields
 * start at Java's defaults.
 */
package cat.start.jwplayer;

/**
 * Module-wide Youbora settings of the current player.
 */
public class YouboraData {
    private static YouboraData instance;

    public boolean isInitialized;
    public String accountCode;
    public String transactionCode;
    public String username;

    private YouboraData() {
    }

    public static synchronized YouboraData getInstance() {
        if (instance == null) {
            instance = new YouboraData();
        }
        return instance;
    }

    /**
     * Puts all four fields back to the values a new instance has.
     */
    public void reset() {
        isInitialized = false;
        accountCode = null;
        transactionCode = null;
        username = null;
    }
}
