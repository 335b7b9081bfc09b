// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.na;

/** Holds one loaded native ad; bind puts its text into a layout's views, unbind clears them. */
public final class AdFitNativeAdBinder {
    private final String adUnitId;
    private AdFitNativeAdLayout bound;

    AdFitNativeAdBinder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void bind(AdFitNativeAdLayout layout) {
        unbind();
        bound = layout;
        // Fixed text built from the ad unit id, where the SDK fills the views from the served ad.
        show("Ad " + adUnitId, "Native ad of " + adUnitId, adUnitId, "Open");
    }

    public void unbind() {
        if (bound != null) {
            show("", "", "", "");
            bound = null;
        }
    }

    private void show(String title, String body, String profileName, String callToAction) {
        if (bound.titleView != null) bound.titleView.setText(title);
        if (bound.bodyView != null) bound.bodyView.setText(body);
        if (bound.profileNameView != null) bound.profileNameView.setText(profileName);
        if (bound.callToActionButton != null) bound.callToActionButton.setText(callToAction);
    }
}
