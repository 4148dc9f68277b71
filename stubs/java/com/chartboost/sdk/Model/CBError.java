/* Stand-in for the Chartboost SDK's CBError: holds the impression error kinds. Not the real
   SDK. */
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
