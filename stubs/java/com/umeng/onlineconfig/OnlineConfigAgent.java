/* Stand-in for the Umeng online config SDK's OnlineConfigAgent: parameters are read from the
   app's SharedPreferences file "umeng_online_config" instead of being fetched. Not the real
   SDK. */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public final class OnlineConfigAgent {
    /** Name of the SharedPreferences file the parameters are read from. */
    public static final String PREFS_NAME = "umeng_online_config";

    private static OnlineConfigAgent instance;

    private OnlineConfigAgent() {
    }

    public static synchronized OnlineConfigAgent getInstance() {
        if (instance == null) {
            instance = new OnlineConfigAgent();
        }
        return instance;
    }

    public void updateOnlineConfig(Context context) {
        Log.d("OnlineConfigAgent", "updateOnlineConfig");
    }

    public void setDebugMode(boolean debug) {
        Log.d("OnlineConfigAgent", "debug mode " + debug);
    }

    /** The value stored under key in PREFS_NAME, or "" when there is none. */
    public String getConfigParams(Context context, String key) {
        Object value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
