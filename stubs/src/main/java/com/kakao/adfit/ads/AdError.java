// Stand-in for the Kakao AdFit SDK, which no reachable registry serves: only the members this project calls.
package com.kakao.adfit.ads;

public enum AdError {
    HTTP_FAILED(302), NO_AD(202);

    private final int errorCode;

    AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
