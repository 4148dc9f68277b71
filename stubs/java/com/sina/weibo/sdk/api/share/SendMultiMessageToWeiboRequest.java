/* Stand-in for the Sina Weibo SDK's SendMultiMessageToWeiboRequest: a text-and-image share
   request. Not the real SDK. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
