// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import stubs.AdFill;

public class IgawBannerAd extends FrameLayout {
    private String placementId = "";
    private AdSize adSize = AdSize.BANNER_320x50;
    private IBannerEventCallbackListener listener;
    private boolean stopped;

    public IgawBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public void setBannerAnimType(BannerAnimType animType) {
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        stopped = false;
        // Answered from the AdFill id list on the main looper, with no network request as the SDK
        // makes.
        AdFill.answer(placementId, () -> {
            if (!stopped && listener != null) listener.OnBannerAdReceiveSuccess();
        }, () -> {
            if (!stopped && listener != null) listener.OnBannerAdReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "no ad"));
        });
    }

    public void stopAd() {
        stopped = true;
    }
}
