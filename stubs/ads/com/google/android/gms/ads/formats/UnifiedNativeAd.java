// Stand-in of the Google Mobile Ads SDK for this build: serves no ads, uses no network.
package com.google.android.gms.ads.formats;

/** An empty native ad. */
public class UnifiedNativeAd {

    /**
     * Unlike the SDK's native ad, exposes no ad assets.
     */
    public UnifiedNativeAd() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
