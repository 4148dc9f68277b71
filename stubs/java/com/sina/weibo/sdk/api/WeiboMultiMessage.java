/* Stand-in for the Sina Weibo SDK's WeiboMultiMessage: a share holding text and an image. Not the
   real SDK. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
