/*
 * Builds a Google Mobile Ads banner of size BANNER for one ad unit id and returns it inside a
 * horizontally centred LinearLayout that wraps the ad. The handler given to makeAdView is kept and
 * gets one Message per listener callback, with the status in what: AD_LOAD when an ad loads,
 * AD_FAILED303 when a load fails and AD_CLICK on a click.
 */
package kr.co.dalvatix.paepsdk.addon_admob

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * PaepAdView loads this class by reflection for "google_admob" entries and adds the layout that
 * makeAdView returns to its rootLayout.
 */
class AdmobAdView {

    /**
     * Replaced on each makeAdView call; while it is null, notifyPaepAd sends nothing.
     */
    private var adPaepHandler : Handler? = null

    /**
     * The tests expect these statuses under PaepAdView's constants of the same names, so the
     * values here must stay equal to those.
     */
    companion object {
        const val AD_LOAD: Int = 101
        const val AD_CLICK: Int = 201
        const val AD_FAILED303: Int = 303
    }

    fun makeAdView(c: Context, h: Handler, zoneid: String): LinearLayout {

        adPaepHandler = h

        val adView = AdView(c)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(zoneid)
        adView.setAdListener(object : AdListener() {

            override fun onAdLoaded() {
                Log.d("paepsdk","admob, Success to load banner")
                notifyPaepAd(AD_LOAD)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d("paepsdk","admob, err:$error")
                notifyPaepAd(AD_FAILED303)
            }

            override fun onAdClicked() {
                Log.d("paepsdk","admob, click")
                notifyPaepAd(AD_CLICK)
            }
        })
        adView.loadAd(AdRequest.Builder().build())

        val bannerLayout = LinearLayout(c)
        val lParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lParam.gravity = Gravity.CENTER_HORIZONTAL
        bannerLayout.layoutParams = lParam
        bannerLayout.orientation = LinearLayout.HORIZONTAL
        bannerLayout.addView(adView)

        return bannerLayout
    }

    internal fun notifyPaepAd(status: Int) {
        adPaepHandler?.apply {
            // Message.obtain makes this handler the target, so the status is queued on that
            // handler's looper and read there as msg.what, not handled on the calling thread.
            sendMessage(Message.obtain(this, status, ""))
        }
    }
}
