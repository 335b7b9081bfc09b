// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp.part.interstitial;

import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialLoadEventCallbackListener;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialShowEventCallbackListener;

import stubs.AdFill;

public class InterstitialAd {
    private String placementId = "";
    private IInterstitialLoadEventCallbackListener loadListener;
    private IInterstitialShowEventCallbackListener showListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setInterstitialLoadEventCallbackListener(IInterstitialLoadEventCallbackListener listener) {
        loadListener = listener;
    }

    public void setInterstitialShowEventCallbackListener(IInterstitialShowEventCallbackListener listener) {
        showListener = listener;
    }

    public void loadAd() {
        loaded = false;
        // Answered from the AdFill id list, with no network request as the SDK makes.
        AdFill.answer(placementId, () -> {
            loaded = true;
            if (loadListener != null) loadListener.OnInterstitialLoaded();
        }, () -> {
            if (loadListener != null) loadListener.OnInterstitialReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "no ad"));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opens the loaded ad; without one, the open fails. */
    public void showAd() {
        if (showListener == null) return;
        if (loaded) {
            loaded = false;
            // Only the open is reported; this stub never calls OnInterstitialClosed, while the SDK
            // calls it once the user closes the ad.
            showListener.OnInterstitialOpened();
        } else {
            showListener.OnInterstitialOpenFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "no ad loaded"));
        }
    }
}
