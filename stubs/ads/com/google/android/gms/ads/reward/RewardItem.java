// Stand-in of the Google Mobile Ads SDK for this build: serves no ads, uses no network.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
