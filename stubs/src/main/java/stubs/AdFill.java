// Stand-in support shared by the ad SDK stand-ins in this module: not a real SDK.
package stubs;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * The placement, zone and ad-unit ids that "have an ad". Empty by default, filled from the system
 * property stubs.ads.fill (ids separated by commas); a test sets it with {@link #set}.
 */
public final class AdFill {
    private static final Set<String> ids = new HashSet<>();

    static {
        set(System.getProperty("stubs.ads.fill", "").split(","));
    }

    private AdFill() {
    }

    public static synchronized void set(String... fill) {
        ids.clear();
        for (String id : fill) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
    }

    /** Answers a load later on the main looper, as the SDKs do: loaded when id has an ad, else failed. */
    public static void answer(String id, Runnable loaded, Runnable failed) {
        boolean fill;
        synchronized (AdFill.class) {
            fill = ids.contains(id);
        }
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }
}
