/*
 * Checks PaepAdInterstitial against the fixture's mock server: the query it sends, that it passes
 * over AdPopcorn zones without fill to the first zone that fills, and that a failure comes as one
 * AD_FAILED302, whether no zone fills or adOrder is empty.
 */
package kr.co.dalvatix.paepsdk

import kr.co.dalvatix.paepsdk.PaepAdInterstitial.Companion.AD_FAILED302
import kr.co.dalvatix.paepsdk.PaepAdInterstitial.Companion.AD_LOAD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AdFill

@RunWith(RobolectricTestRunner::class)
class PaepAdInterstitialTest : AdQueryFixture() {

    private fun interstitial() = PaepAdInterstitial(context).apply {
        setClientId("c9")
        setAdHandler(appHandler)
        setAdQuery()
    }

    @Test
    fun opensTheFirstAdPopcornZoneWithAnAd() {
        AdFill.set("p2")
        answer("adpopcorn:p1", "adpopcorn:p2")
        interstitial()
        assertTrue(waitUntil { heard == listOf(AD_LOAD) })
        // Before onWifi the query carries ct=m and an empty tm; ci is the client id set above.
        assertEquals("/ads/mediation/getMedInfo.html?ci=c9&os=a&sv=1.1.0&dm=${PaepUtils().getDeviceName()}" +
            "&ct=m&tm=&pn=${context.packageName}", server.takeRequest().path)

        onWifi()
        answer("adpopcorn:p2")
        interstitial()
        assertTrue(server.takeRequest().path!!.contains("&ct=w&tm=&"))
    }

    @Test
    fun failsWhenNoEntryShowsAnAdOrTheOrderIsEmpty() {
        answer("adpopcorn:p1", "adpopcorn:p2")
        interstitial()
        assertTrue(waitUntil { heard == listOf(AD_FAILED302) })

        // An empty adOrder also ends in one AD_FAILED302, so heard then holds two.
        answer()
        interstitial()
        assertTrue(waitUntil { heard == listOf(AD_FAILED302, AD_FAILED302) })
    }
}
