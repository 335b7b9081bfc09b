// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads.na;

public enum AdFitVideoAutoPlayPolicy {
    WIFI_ONLY
}
