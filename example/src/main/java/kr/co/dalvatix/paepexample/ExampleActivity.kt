/*
 * Puts a PaepAdView into a vertical LinearLayout and starts it and a PaepAdInterstitial with the
 * same steps in the same order: client id, handler, then query. Both handlers run on the main
 * looper, log each status under the tag PaepExample and append it to heard.
 */
package kr.co.dalvatix.paepexample

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import kr.co.dalvatix.paepsdk.PaepAdInterstitial
import kr.co.dalvatix.paepsdk.PaepAdView

/** Shows a PaepAdView banner and a PaepAdInterstitial for the client id of the intent's "clientId". */
class ExampleActivity : Activity() {

    /**
     * Lines such as "banner: AD_LOAD", in the order they arrive; ExampleStart polls this list to
     * see when both ads have answered.
     */
    val heard = mutableListOf<String>()
    private lateinit var interstitial: PaepAdInterstitial

    companion object {
        /**
         * Gives the constant name for each PaepAdView status; a code missing from the map is shown
         * as its number.
         */
        val statusNames = mapOf(
            PaepAdView.AD_LOAD to "AD_LOAD", PaepAdView.AD_CLICK to "AD_CLICK",
            PaepAdView.AD_FAILED301 to "AD_FAILED301", PaepAdView.AD_FAILED302 to "AD_FAILED302",
            PaepAdView.AD_FAILED303 to "AD_FAILED303", PaepAdView.AD_FAILED401 to "AD_FAILED401",
            PaepAdView.AD_FAILED501 to "AD_FAILED501")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the client id is "sample".
        val clientId = intent.getStringExtra("clientId") ?: "sample"

        val banner = PaepAdView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner)
        })
        banner.setClientId(clientId)
        banner.setAdHandler(statusLogger("banner"))
        banner.setAdQuery()

        interstitial = PaepAdInterstitial(this)
        interstitial.setClientId(clientId)
        interstitial.setAdHandler(statusLogger("interstitial"))
        interstitial.setAdQuery()
    }

    /**
     * A Handler.Callback that returns true, so the Handler treats every message as handled.
     */
    private fun statusLogger(ad: String) = Handler(Looper.getMainLooper()) { msg ->
        val line = "$ad: ${statusNames[msg.what] ?: msg.what}"
        Log.i("PaepExample", line)
        heard.add(line)
        true
    }
}
