// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher.model;

public final class AdSize {
    /**
     * Keeps neither width nor height, unlike the Criteo SDK's AdSize, which exposes both.
     */
    public AdSize(int width, int height) {
    }
}
