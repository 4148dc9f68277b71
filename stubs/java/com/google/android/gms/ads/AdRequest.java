/* Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder: an empty request; network
   extras are only logged, nothing is sent anywhere. Not the real SDK. */
package com.google.android.gms.ads;

import android.os.Bundle;
import android.util.Log;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            Log.d("AdRequest", "network extras for " + adapterClass.getName() + ": " + extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
