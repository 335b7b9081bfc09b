// Stand-in for the Google Mobile Ads SDK, the client of an ad service that is not served whole: only the members this project calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Keeps no size, unlike the Mobile Ads SDK's AdSize, which reports width and height.
     */
    public AdSize(int width, int height) {
    }
}
