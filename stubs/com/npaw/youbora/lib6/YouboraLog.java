// Stand-in for Youbora's YouboraLog (an analytics service, not served): its debug level.
package com.npaw.youbora.lib6;

public class YouboraLog {
    public enum Level { VERBOSE }

    public static Level debugLevel;

    public static void setDebugLevel(Level level) {
        debugLevel = level;
    }
}
