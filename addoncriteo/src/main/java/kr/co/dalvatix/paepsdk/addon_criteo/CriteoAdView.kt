/*
 * Builds a Criteo banner ad inside a centered LinearLayout and passes the banner's load, failure
 * and click events to a caller-supplied Handler as integer message codes. makeAdView stores the
 * handler, initializes the Criteo SDK with a banner unit and an interstitial unit that share one
 * zone id, attaches a listener, starts loading and returns the wrapper layout. Each listener
 * callback goes through notifyPaepAd, which posts a Message to the stored handler. Each makeAdView
 * call replaces the handler field, so events from an earlier banner reach the newest handler.
 */
package kr.co.dalvatix.paepsdk.addon_criteo

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoBannerAdListener
import com.criteo.publisher.CriteoBannerView
import com.criteo.publisher.CriteoErrorCode
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.criteo.publisher.model.InterstitialAdUnit

class CriteoAdView : Application(){

    private var adPaepHandler : Handler? = null

    /**
     * The value becomes the Message's what field; in this code load sends 101, click sends 201 and
     * failure sends 303.
     */
    companion object {
        const val AD_LOAD: Int = 101
        const val AD_CLICK: Int = 201
        const val AD_FAILED301: Int = 301
        const val AD_FAILED302: Int = 302
        const val AD_FAILED303: Int = 303
        const val AD_FAILED401: Int = 401
        const val AD_FAILED501: Int = 501
    }

    fun makeAdView(c: Context, h: Handler, zoneid: String, sWidth: String, sHeight: String ): LinearLayout {
        
        adPaepHandler = h

        val criteoPublisherId: String = "YOUR_CRITEO_PUBLISHER_ID"
        // toInt throws NumberFormatException on non-numeric input, so "320" works but "320dp" does
        // not.
        val swidth = sWidth.toInt()
        val sheight = sHeight.toInt()
        val adUnit: BannerAdUnit = BannerAdUnit(zoneid, AdSize(swidth, sheight))
        val interstitial: InterstitialAdUnit = InterstitialAdUnit(zoneid)

        val adUnits = listOf(adUnit, interstitial)

        try {
            Criteo.Builder((c.applicationContext as Application), criteoPublisherId)
                .adUnits(adUnits)
                .init()
        } catch (exception: CriteoInitException) {
            Log.d("paepsdk","criteo error : " + exception.message)
        }




        val bannerView: CriteoBannerView = CriteoBannerView(c, adUnit)
        bannerView.setCriteoBannerAdListener(object : CriteoBannerAdListener {

            override fun onAdReceived(criteoBannerView: CriteoBannerView) {
                Log.d("paepsdk","criteo, Success to load banner")
                // 광고 불러오기 성공
                notifyPaepAd(CriteoAdView.AD_LOAD)
            }

            override fun onAdFailedToReceive(criteoErrorCode: CriteoErrorCode) {
                Log.d("paepsdk","criteo, err:"+ "$criteoErrorCode")
                // 광고 불러오기 실패
                notifyPaepAd(CriteoAdView.AD_FAILED303)
            }

            override fun onAdLeftApplication() {
                // 다른 응용 프로그램으로 넘어가는 광고
            }

            override fun onAdClicked() {
                // 광고 수신된 경우 클릭
                Log.d("paepsdk","criteo, click")
                notifyPaepAd(CriteoAdView.AD_CLICK)
            }

        })
        bannerView.loadAd()

        val bannerLayout = LinearLayout(c)
        val lParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lParam.gravity = Gravity.CENTER_HORIZONTAL
        bannerLayout.layoutParams = lParam
        bannerLayout.orientation = LinearLayout.HORIZONTAL
        bannerLayout.addView(bannerView)

        return bannerLayout
    }

    internal fun notifyPaepAd(status: Int) {
        adPaepHandler?.apply {
            // Sets what to status and obj to an empty string; sends nothing while the handler is
            // null.
            sendMessage(Message.obtain(this, status, ""))
        }
    }
}
