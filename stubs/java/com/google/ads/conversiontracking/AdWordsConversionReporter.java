/* Stand-in for Google's AdWordsConversionReporter: logs the conversion report, sends nothing.
   Not the real SDK. */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        Log.d("AdWordsConversion", "report id=" + conversionId + " label=" + label + " value=" + value
                + " repeatable=" + isRepeatable);
    }
}
