/* Stand-in for the Tencent QQ SDK's IUiListener callbacks. Not the real SDK. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
