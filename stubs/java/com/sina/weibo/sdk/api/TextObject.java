/* Stand-in for the Sina Weibo SDK's TextObject: the text of a Weibo share. Not the real SDK. */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
