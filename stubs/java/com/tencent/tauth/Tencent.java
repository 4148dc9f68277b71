/* Stand-in for the Tencent QQ SDK's Tencent class: a share is accepted at once and answered
   through the listener (onComplete with a JSONObject), or onError when the app id or the
   bundle's "title" / "targetUrl" is missing. No QQ app is opened. Not the real SDK. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String TAG = "Tencent";

    /** Error code given to onError when the share cannot be made. */
    public static final int ERROR_INVALID_PARAMS = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.d(TAG, "createInstance " + appId);
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("QQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("Qzone", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        String problem = null;
        if (appId == null || appId.isEmpty()) {
            problem = "empty app id";
        } else if (params == null || isEmpty(params.getString("title"))) {
            problem = "missing title";
        } else if (isEmpty(params.getString("targetUrl"))) {
            problem = "missing targetUrl";
        }
        if (problem != null) {
            Log.d(TAG, "share to " + target + " refused: " + problem);
            if (listener != null) {
                listener.onError(new UiError(ERROR_INVALID_PARAMS, problem, null));
            }
            return;
        }
        Log.d(TAG, "share to " + target + " accepted: " + params);
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(response);
        }
    }

    /** Shares are answered directly, so an activity result carries nothing to deliver. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        Log.d(TAG, "onActivityResultData request=" + requestCode + " result=" + resultCode);
        // This stub always returns false and never calls the listener, while the QQ SDK hands a
        // share's result to the listener from this call.
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
