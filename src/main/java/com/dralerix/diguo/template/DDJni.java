package com.dralerix.diguo.template;

import android.os.Environment;

import com.flurry.android.FlurryAgent;

/**
 * Static calls the game makes into Java.
 */
public class DDJni {

    /**
     * Absolute path of the shared Pictures folder on external storage; this call does not create
     * the folder.
     */
    public static String getAlbumPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Hides both banners on the UI thread through the game handler.
     */
    public static void removeAD() {
        // With no game handler set yet this is null, and the next line throws
        // NullPointerException.
        final GameHandlerInterface handler = PubShareService.getInstance().getGameHandler();
        handler.loadHandlerPostMethod(new Runnable() {
            @Override
            public void run() {
                handler.showAD(false);
                handler.showInmobi(false);
            }
        });
    }

    public static void logFlurryEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }
}
