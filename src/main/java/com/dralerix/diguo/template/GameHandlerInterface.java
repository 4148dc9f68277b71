package com.dralerix.diguo.template;

/**
 * What the game asks of its activity: banners, interstitials, purchases and work on the UI thread.
 */
public interface GameHandlerInterface {
    /**
     * isUp tells the implementation where to put the banner layout.
     */
    void setADLayoutUp(boolean isUp);

    void loadHandlerPostMethod(Runnable r);

    /**
     * Like loadHandlerPostMethod, but r runs after delayedTimes.
     */
    void loadHandlerPostDelayedMethod(Runnable r, long delayedTimes);

    void purchaseItemWithPuchaseID(String purchaseID);

    void showInmobi(boolean visible);

    void showAD(boolean isShow);

    void loadADInterstritial();

    void showVideoCustomDialog();
}
