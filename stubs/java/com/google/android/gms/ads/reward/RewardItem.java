/* Stand-in for the Google Mobile Ads SDK's RewardItem: the type and amount granted for a watched
   rewarded video. Not the real SDK. */
package com.google.android.gms.ads.reward;

public final class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
