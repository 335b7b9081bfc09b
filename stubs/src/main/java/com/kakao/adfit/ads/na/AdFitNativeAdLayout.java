// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.na;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class AdFitNativeAdLayout {
    final AdFitNativeAdView containerView;
    TextView titleView;
    TextView bodyView;
    ImageView profileIconView;
    TextView profileNameView;
    AdFitMediaView mediaView;
    Button callToActionButton;

    private AdFitNativeAdLayout(AdFitNativeAdView containerView) {
        this.containerView = containerView;
    }

    public static final class Builder {
        private final AdFitNativeAdLayout layout;

        public Builder(AdFitNativeAdView containerView) {
            layout = new AdFitNativeAdLayout(containerView);
        }

        public Builder setTitleView(TextView view) {
            layout.titleView = view;
            return this;
        }

        public Builder setBodyView(TextView view) {
            layout.bodyView = view;
            return this;
        }

        public Builder setProfileIconView(ImageView view) {
            layout.profileIconView = view;
            return this;
        }

        public Builder setProfileNameView(TextView view) {
            layout.profileNameView = view;
            return this;
        }

        public Builder setMediaView(AdFitMediaView view) {
            layout.mediaView = view;
            return this;
        }

        public Builder setCallToActionButton(Button view) {
            layout.callToActionButton = view;
            return this;
        }

        public AdFitNativeAdLayout build() {
            return layout;
        }
    }
}
