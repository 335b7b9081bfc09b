/*
 * Builds ExampleActivity with the client id from the property example.client, or "sample", then
 * idles the main looper in 10 ms steps until both a banner and an interstitial line are in heard
 * or 10 seconds pass. Afterwards it prints the captured log lines of four tags and says so when
 * the interstitial never answered.
 */
package kr.co.dalvatix.paepexample

import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The start command's runner, not a test (the test command leaves it out): the host's part of
 * running ExampleActivity. example/start.sh gives it paep.mediation.url, example.client and
 * stubs.ads.fill.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleStart {

    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExampleActivity::class.java)
            .putExtra("clientId", System.getProperty("example.client", "sample"))
        val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end &&
            !(activity.heard.any { it.startsWith("banner") } && activity.heard.any { it.startsWith("interstitial") })) {
            // Without idling, messages posted to the main looper stay queued and heard never
            // fills.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val tags = setOf("paepsdk", "PaepAdManager", "PaepAndroidBridge", "PaepExample")
        // ShadowLog holds every Log call of the run; only these tags are printed.
        ShadowLog.getLogs().filter { it.tag in tags }.forEach { println("${it.tag}: ${it.msg}") }
        if (activity.heard.none { it.startsWith("interstitial") }) println("PaepExample: interstitial: no message")
    }
}
