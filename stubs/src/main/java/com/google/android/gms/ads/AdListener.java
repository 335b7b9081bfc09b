// Stand-in for the Google Mobile Ads SDK, the client of an ad service that is not served whole: only the members this project calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
