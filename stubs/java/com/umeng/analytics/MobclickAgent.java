/* Stand-in for the Umeng Analytics SDK's MobclickAgent: logs calls and counts page resumes and
   pauses instead of reporting them. Not the real SDK. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static int resumeCount;
    private static int pauseCount;

    private MobclickAgent() {
    }

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public final String appKey;
        public final String channelId;
        public final EScenarioType scenarioType;

        public UMAnalyticsConfig(Context context, String appKey, String channelId,
                EScenarioType scenarioType) {
            this.appKey = appKey;
            this.channelId = channelId;
            this.scenarioType = scenarioType;
        }
    }

    public static synchronized void startWithConfigure(UMAnalyticsConfig umConfig) {
        Log.d(TAG, "startWithConfigure appKey=" + umConfig.appKey + " channel=" + umConfig.channelId
                + " scenario=" + umConfig.scenarioType);
    }

    public static synchronized void onResume(Context context) {
        resumeCount++;
        Log.d(TAG, "onResume #" + resumeCount);
    }

    public static synchronized void onPause(Context context) {
        pauseCount++;
        Log.d(TAG, "onPause #" + pauseCount);
    }

    /** How many times onResume was called in this process. */
    public static synchronized int getResumeCount() {
        return resumeCount;
    }

    /** How many times onPause was called in this process. */
    public static synchronized int getPauseCount() {
        return pauseCount;
    }
}
