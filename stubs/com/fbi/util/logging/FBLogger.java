// Stand-in for the host inventory server's API: its loggers, which are log4j's.
package com.fbi.util.logging;

import org.apache.log4j.Logger;

public final class FBLogger {
    private FBLogger() {
    }

    public static Logger getLogger(Class<?> type) {
        return Logger.getLogger(type);
    }
}
