// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp;

import android.content.Context;

public final class IgawSSP {
    private IgawSSP() {
    }

    public static void init(Context c) {
    }

    public static void gdprConsentAvailable(boolean available) {
    }
}
