/* Stand-in for the Sina Weibo SDK's BaseRequest: common type of share requests, identified by
   their transaction. Not the real SDK. */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
