/* Stand-in for the Sina Weibo SDK's constants: the Weibo app package, the intent extras that
   carry the app's answer to a share, and its error codes. Not the real SDK. */
package com.sina.weibo.sdk.constant;

public final class WBConstants {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    /** int extra: the answer's error code; absent means ERR_OK. */
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    /** String extra: the answer's error message. */
    public static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";

    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;
    public static final int ERR_FAIL = 2;

    private WBConstants() {
    }
}
