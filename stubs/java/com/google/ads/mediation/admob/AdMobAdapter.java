/* Stand-in for the Google Mobile Ads SDK's AdMobAdapter: only used as the key of a network
   extras bundle. Not the real SDK. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
