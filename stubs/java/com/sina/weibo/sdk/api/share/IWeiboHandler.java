/* Stand-in for the Sina Weibo SDK's IWeiboHandler: holds the callback for the Weibo app's
   answer. Not the real SDK. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
