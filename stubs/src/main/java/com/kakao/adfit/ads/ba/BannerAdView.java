// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdError;
import com.kakao.adfit.ads.AdListener;

import stubs.AdFill;

/** A click on the view reports onAdClicked. */
public class BannerAdView extends FrameLayout {
    private String clientId = "";
    private AdListener listener;
    private boolean destroyed;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        destroyed = false;
        // Answered from the AdFill id list, with no network request as AdFit makes.
        AdFill.answer(clientId, () -> {
            if (!destroyed && listener != null) listener.onAdLoaded();
        }, () -> {
            if (!destroyed && listener != null) listener.onAdFailed(AdError.NO_AD.getErrorCode());
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }
}
