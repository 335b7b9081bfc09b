// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher.model;

public final class BannerAdUnit extends AdUnit {
    /**
     * Drops the size, unlike the Criteo SDK's BannerAdUnit, which keeps it.
     */
    public BannerAdUnit(String adUnitId, AdSize size) {
        super(adUnitId);
    }
}
