// Stand-in of the Google Mobile Ads SDK for this build: serves no ads, uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty banner: holds no content and draws nothing. */
public class AdView extends FrameLayout {

    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only marks the banner loaded here; the real AdView requests an ad over the network.
        loaded = true;
    }

    /** Test hook: true after loadAd until destroy. */
    public boolean isLoaded() {
        return loaded;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loaded = false;
    }
}
