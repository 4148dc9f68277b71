/* Stand-in for Google Analytics' Logger: only remembers the requested log level. Not the real
   SDK. */
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {
    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
        Log.d("GoogleAnalytics", "log level " + level);
    }

    public int getLogLevel() {
        return logLevel;
    }
}
