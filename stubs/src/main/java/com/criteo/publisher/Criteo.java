// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher;

import android.app.Application;

import com.criteo.publisher.model.AdUnit;

import java.util.List;

public final class Criteo {
    private Criteo() {
    }

    public static final class Builder {
        private final String publisherId;

        public Builder(Application application, String publisherId) {
            this.publisherId = publisherId;
        }

        /**
         * Ignores the units, unlike the Criteo SDK, which prefetches bids for them.
         */
        public Builder adUnits(List<? extends AdUnit> units) {
            return this;
        }

        public Criteo init() throws CriteoInitException {
            if (publisherId == null || publisherId.isEmpty()) {
                throw new CriteoInitException("publisher id is empty");
            }
            return new Criteo();
        }
    }
}
