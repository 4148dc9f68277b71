/* Stand-in for the Sina Weibo SDK's BaseMediaObject: common type of what a Weibo message
   carries. Not the real SDK. */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
