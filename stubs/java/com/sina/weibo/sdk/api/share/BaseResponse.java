/* Stand-in for the Sina Weibo SDK's BaseResponse: the Weibo app's answer to a share
   (errCode 0 = OK, 1 = cancelled, 2 = failed; see WBConstants). Not the real SDK. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
