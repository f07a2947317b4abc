// Stand-in of the Google Mobile Ads SDK for this build: serves no ads, uses no network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

/** The rewarded video returned by MobileAds.getRewardedVideoAdInstance. */
public final class StandInRewardedVideoAd implements RewardedVideoAd {

    // Only a test's own call may set this; the stand-in never grants the reward by itself.
    private static volatile boolean videoWatchedToEnd;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public StandInRewardedVideoAd() {
    }

    /** Test hook: whether show() plays the video to the end (and rewards). Stays as set. */
    public static void setVideoWatchedToEnd(boolean watched) {
        videoWatchedToEnd = watched;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        // Ignores the unit id and request and never fails, whereas the SDK loads over the network
        // and may call onRewardedVideoAdFailedToLoad.
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        // Cleared before the listener runs, so a reload in onRewardedVideoAdClosed sticks.
        loaded = false;
        boolean watched = videoWatchedToEnd;
        RewardedVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        // All callbacks run synchronously inside show(), unlike the SDK, which delivers them as
        // the video plays.
        l.onRewardedVideoAdOpened();
        l.onRewardedVideoStarted();
        if (watched) {
            l.onRewardedVideoCompleted();
            l.onRewarded(new Item());
        }
        l.onRewardedVideoAdClosed();
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void destroy(Context context) {
        loaded = false;
    }

    private static final class Item implements RewardItem {

        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
