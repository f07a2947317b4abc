// Stand-in of the Google Mobile Ads SDK for this build: serves no ads, uses no network.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
