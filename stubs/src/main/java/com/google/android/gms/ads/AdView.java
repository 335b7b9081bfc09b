// Stand-in for the Google Mobile Ads SDK, the client of an ad service that is not served whole: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.AdFill;

/** A click on the view reports onAdClicked. */
public final class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /**
     * Ignores the size; the Mobile Ads SDK keeps it and throws on loadAd when it was never set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdFill.answer(adUnitId, () -> {
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
        });
    }
}
