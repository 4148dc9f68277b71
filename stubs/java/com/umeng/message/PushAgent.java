/* Stand-in for the Umeng Push SDK's PushAgent: calls are only logged. Not the real SDK. */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public final class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        Log.d("PushAgent", "enable");
    }

    public void onAppStart() {
        Log.d("PushAgent", "onAppStart");
    }
}
