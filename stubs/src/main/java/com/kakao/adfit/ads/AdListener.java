// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
