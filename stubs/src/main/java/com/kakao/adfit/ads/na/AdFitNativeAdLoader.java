// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.na;

import android.content.Context;

import com.kakao.adfit.ads.AdError;

import stubs.AdFill;

public final class AdFitNativeAdLoader {
    private final String adUnitId;

    private AdFitNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdFitNativeAdLoader create(Context context, String adUnitId) {
        return new AdFitNativeAdLoader(adUnitId);
    }

    public void loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
        // The request is ignored, and the answer comes from AdFill rather than the network.
        AdFill.answer(adUnitId, () -> listener.onAdLoaded(new AdFitNativeAdBinder(adUnitId)),
                () -> listener.onAdLoadError(AdError.NO_AD.getErrorCode()));
    }

    public interface AdLoadListener {
        void onAdLoaded(AdFitNativeAdBinder binder);

        void onAdLoadError(int errorCode);
    }
}
