/* Stand-in for the Unity Ads SDK's UnityAds class: initialization is only logged. Not the real
   SDK. */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INTERNAL_ERROR
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        // The listener is never called here, while the Unity Ads SDK reports ready placements
        // through it.
        Log.d("UnityAds", "initialize gameId=" + gameId);
    }
}
