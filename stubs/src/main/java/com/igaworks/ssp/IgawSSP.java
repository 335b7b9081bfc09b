// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp;

import android.content.Context;

public final class IgawSSP {
    private static Context context;
    private static boolean gdprConsent;

    private IgawSSP() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void gdprConsentAvailable(boolean available) {
        gdprConsent = available;
    }
}
