// Stand-in for the Google Mobile Ads SDK, the client of an ad service that is not served whole: only the members this project calls.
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
