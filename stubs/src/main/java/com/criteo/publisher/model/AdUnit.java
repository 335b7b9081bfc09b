// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher.model;

public abstract class AdUnit {
    private final String adUnitId;

    AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
