/*
 * Drives PaepAdView through the fixture's mock mediation server and AdFill: the query URL, replies
 * without adInfo or from no server, a waterfall that tries adOrder entries in turn, the house-ad
 * WebView with its link handling and pbApp message, AdPopcorn sizing and its need for the app
 * keys, and the Kakao AdFit banner and native layouts. Each test waits on heard and then inspects
 * rootLayout, which holds the layout of the one entry that loaded or nothing.
 */
package kr.co.dalvatix.paepsdk

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.part.banner.IgawBannerAd
import com.kakao.adfit.ads.ba.BannerAdView
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_CLICK
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_FAILED302
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_LOAD
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.AdFill

@RunWith(RobolectricTestRunner::class)
class PaepAdViewTest : AdQueryFixture() {

    /**
     * The SDK adds each entry's layout to rootLayout, so childCount tells how many ad layouts are
     * left.
     */
    private fun PaepAdView.root() = findViewById<RelativeLayout>(R.id.rootLayout)

    @Test
    fun holdsRootLayout() {
        assertNotNull(PaepAdView(context).findViewById<View>(R.id.rootLayout))
    }

    @Test
    fun querySendsTheClientAndStartsTheFirstEntry() {
        AdFill.set("z1")
        answer("kakao_adfit:z1")
        banner("client7")

        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        // ci is the id given to banner, dm is PaepUtils().getDeviceName(), pn the package name,
        // ct=m while no Wi-Fi is active and tm is empty.
        assertEquals("/ads/mediation/getMedInfo.html?ci=client7&os=a&sv=1.1.0&dm=${PaepUtils().getDeviceName()}" +
            "&ct=m&tm=&pn=${context.packageName}", server.takeRequest().path)

        onWifi()
        answer("kakao_adfit:z1")
        banner("client7")
        assertTrue(server.takeRequest().path!!.contains("&ct=w&tm=&"))
    }

    @Test
    fun answerWithoutAdInfoOrFailedRequestStartsNothing() {
        // A reply with adOrder but no adInfo must start no ad.
        server.enqueue(MockResponse().setBody("""{"adOrder":[{"pUserId":"paep","zoneid":""}]}"""))
        val noAdInfo = banner()
        // A server started and at once shut down leaves a URL where nothing listens, so the second
        // query fails and PaepAdManager logs "fail : ".
        val closed = MockWebServer().apply { start(); shutdown() }
        System.setProperty("paep.mediation.url", closed.url("/").toString())
        val failed = banner()

        assertTrue(waitUntil { ShadowLog.getLogsForTag("PaepAdManager").any { it.msg.startsWith("fail : ") } })
        // For 500 ms nothing may reach the handler: neither a load nor a failure status.
        assertFalse(waitUntil(500) { heard.isNotEmpty() })
        assertEquals(0, noAdInfo.root().childCount)
        assertEquals(0, failed.root().childCount)
        // Only the first view's query reached the mock server; the second went to the closed one.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun waterfallMovesOnUntilAnAdLoadsOrTheOrderEnds() {
        AdFill.set("z1")
        // None of p1, c1 or g1 fills, so the first three entries give way and the fourth loads;
        // heard holds one AD_LOAD and rootLayout one child.
        answer("adpopcorn:p1", "criteo:c1", "google_admob:g1", "kakao_adfit:z1")
        val view = banner()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        assertEquals(1, view.root().childCount)
        assertNotNull(view.findViewById<BannerAdView>(R.id.kakao_adfit_adView))

        heard.clear()
        // When no entry fills, the view sends one AD_FAILED302 and keeps no child.
        answer("adpopcorn:p1", "kakao_adfit:z2")
        val none = banner()
        assertTrue(waitUntil { heard == listOf(AD_FAILED302) })
        assertEquals(0, none.root().childCount)
    }

    @Test
    fun houseAdShowsThePageOpensLinksAndMovesOnForPbApp() {
        AdFill.set("z1")
        // A paep entry is the house ad; sHeight 60 goes into the page URL with aCode and sWidth,
        // and into the WebView's height in pixels.
        answer("paep:", "kakao_adfit:z1", height = "60")
        val view = banner()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        val web = view.root().getChildAt(0) as WebView
        assertEquals("https://cdn.adsdk.example/ads/?ac=AC1&w=320&h=60", shadowOf(web).lastLoadedUrl)
        // 60 dp times the density: 60 at density 1.0, 120 at 2.0.
        assertEquals((60 * context.resources.displayMetrics.density).toInt(), web.layoutParams.height)
        assertTrue(shadowOf(web).getJavascriptInterface("paep_android") is PaepAndroidBridge)

        val link = "https://ad.example/landing"
        val browsable = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Registers a browser for the link, so the intent the WebView client starts can be
        // resolved and carries that browser's package, as checked below.
        shadowOf(context.packageManager).addResolveInfoForIntent(browsable, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.browser"
                name = "com.browser.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.browser" }
            }
        })
        // true means the WebView does not load the link itself; an ACTION_VIEW activity is started
        // instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(link, started.dataString)
        assertEquals("com.browser", started.`package`)

        // A console message "pbApp" from the page gives AD_CLICK, after which the waterfall goes
        // on and kakao_adfit:z1 sends the second AD_LOAD.
        shadowOf(web).webChromeClient.onConsoleMessage("pbApp", 0, "")
        assertTrue(waitUntil { heard == listOf(AD_LOAD, AD_CLICK, AD_LOAD) })
        assertNotNull(view.findViewById<BannerAdView>(R.id.kakao_adfit_adView))
    }

    @Test
    fun adPopcornBannerIsSizedFromTheAnswerAndLoadsOnlyWithTheAppKeys() {
        AdFill.set("p1")
        // Width 300 and height 250 from adInfo pick AdSize.BANNER_300x250 for the IgawBannerAd.
        answer("adpopcorn:p1", width = "300", height = "250")
        val view = banner()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        assertEquals(AdSize.BANNER_300x250, view.findViewById<IgawBannerAd>(R.id.igaw_adView).adSize)

        heard.clear()
        // Empty meta-data takes the igaworks keys away, so p1 shows nothing although it fills, and
        // kakao_adfit:z1 becomes the only layout.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData = Bundle()
        AdFill.set("p1", "z1")
        answer("adpopcorn:p1", "kakao_adfit:z1")
        val noKeys = banner()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        assertNotNull(noKeys.findViewById<BannerAdView>(R.id.kakao_adfit_adView))
        assertEquals(1, noKeys.root().childCount)
    }

    @Test
    fun kakaoAdfitBannerLoadsAndReportsClicks() {
        AdFill.set("z1")
        answer("kakao_adfit:z1")
        val view = banner()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        // A click on the Kakao banner gives AD_CLICK after its AD_LOAD.
        view.findViewById<BannerAdView>(R.id.kakao_adfit_adView).performClick()
        assertTrue(waitUntil { heard == listOf(AD_LOAD, AD_CLICK) })
    }

    @Test
    fun kakaoAdfitNativeBindsTheAdIntoItsLayoutOrMovesOn() {
        AdFill.set("n1")
        answer("kakao_adfit_na:n1")
        val view = banner()
        // Waited for by its title view: the native load is checked through the bound layout, not
        // through heard.
        assertTrue(waitUntil { view.findViewById<TextView>(R.id.titleTextView) != null })
        assertEquals(1, view.root().childCount)
        // The title "Ad n1" is what the native ad for zone n1 brings, bound into titleTextView.
        assertEquals("Ad n1", view.findViewById<TextView>(R.id.titleTextView).text.toString())

        // n2 does not fill, and heard must hold only AD_FAILED302, so the native load above added
        // nothing to heard.
        answer("kakao_adfit_na:n2")
        banner()
        assertTrue(waitUntil { heard == listOf(AD_FAILED302) })
    }
}
