/* Stand-in for the Google Mobile Ads SDK's AdListener: no-op callbacks for ad events. Not the
   real SDK. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
