/* Stand-in for the GDT (Tencent ads) SDK's SplashADListener callbacks. Not the real SDK. */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int errorCode);
}
