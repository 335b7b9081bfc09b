// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher;

import android.content.Context;
import android.widget.FrameLayout;

import com.criteo.publisher.model.BannerAdUnit;

import stubs.AdFill;

/** A click on the view reports onAdClicked. */
public class CriteoBannerView extends FrameLayout {
    private final BannerAdUnit adUnit;
    private CriteoBannerAdListener listener;

    public CriteoBannerView(Context context, BannerAdUnit adUnit) {
        super(context);
        this.adUnit = adUnit;
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    public void setCriteoBannerAdListener(CriteoBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fill is decided by AdFill with no network call, unlike the Criteo SDK, which requests a bid.
     */
    public void loadAd() {
        AdFill.answer(adUnit.getAdUnitId(), () -> {
            if (listener != null) listener.onAdReceived(this);
        }, () -> {
            if (listener != null) listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
        });
    }
}
