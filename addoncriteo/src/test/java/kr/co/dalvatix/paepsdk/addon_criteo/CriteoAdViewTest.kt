/*
 * Runs a criteo entry through PaepAdView against the fixture's mock mediation server, with AdFill
 * naming the ad unit ids that fill. A filled unit must load and report its click; an unfilled one
 * must give way to the next adOrder entry.
 */
package kr.co.dalvatix.paepsdk.addon_criteo

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.criteo.publisher.CriteoBannerView
import com.kakao.adfit.ads.ba.BannerAdView
import kr.co.dalvatix.paepsdk.AdQueryFixture
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_CLICK
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_FAILED303
import kr.co.dalvatix.paepsdk.PaepAdView.Companion.AD_LOAD
import kr.co.dalvatix.paepsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AdFill

@RunWith(RobolectricTestRunner::class)
class CriteoAdViewTest : AdQueryFixture() {

    @Test
    fun criteoEntryShowsTheAddonBannerAndReportsItsClicks() {
        AdFill.set("cz1")
        answer("criteo:cz1")
        val root = banner().findViewById<RelativeLayout>(R.id.rootLayout)
        // The criteo addon's layout is the root's first child, and the CriteoBannerView inside it
        // is its first child.
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        ((root.getChildAt(0) as ViewGroup).getChildAt(0) as CriteoBannerView).performClick()
        assertTrue(waitUntil { heard == listOf(AD_LOAD, AD_CLICK) })
    }

    @Test
    fun noFillRemovesTheAddonLayoutAndMovesOn() {
        AdFill.set("z1")
        answer("criteo:cz2", "kakao_adfit:z1")
        val view = banner()
        // cz2 does not fill, so AD_FAILED303 is heard first, then the AD_LOAD of kakao_adfit:z1,
        // the next entry.
        assertTrue(waitUntil { heard == listOf(AD_FAILED303, AD_LOAD) })
        val root = view.findViewById<RelativeLayout>(R.id.rootLayout)
        // The failed criteo layout is gone, so only the kakao layout remains.
        assertEquals(1, root.childCount)
        assertTrue(root.getChildAt(0).findViewById<BannerAdView>(R.id.kakao_adfit_adView) != null)
    }
}
