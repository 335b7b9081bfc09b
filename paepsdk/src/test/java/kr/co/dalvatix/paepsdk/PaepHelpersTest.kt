/*
 * Checks the SDK's helpers outside the waterfall: PaepAndroidBridge logs only once the main looper
 * runs, PaepUtils builds the device name from maker and model and takes the user agent from a
 * WebView, the view bindings find every id of their layouts and name the first one missing, and
 * DataBinderMapperImpl knows no layouts.
 */
package kr.co.dalvatix.paepsdk

import android.os.Looper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import kr.co.dalvatix.paepsdk.databinding.AdviewBinding
import kr.co.dalvatix.paepsdk.databinding.IgawAdpopcornBinding
import kr.co.dalvatix.paepsdk.databinding.KakaoAdfitBinding
import kr.co.dalvatix.paepsdk.databinding.KakaoAdfitNativeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PaepHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bridgeLogsTheMessageOnItsOwnThread() {
        // Built with null; only setMessage's logging is checked.
        val bridge = PaepAndroidBridge(null)
        // Called on another thread and joined: no log line yet shows that setMessage posts to the
        // main looper, and the single line after idle shows it runs there once.
        Thread { bridge.setMessage("hello") }.apply { start(); join() }
        assertTrue(ShadowLog.getLogsForTag("PaepAndroidBridge").isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("받은메세지:hello", ShadowLog.getLogsForTag("PaepAndroidBridge").single().msg)
    }

    @Test
    fun deviceNameNamesTheMakerOnceAndUserAgentIsTheWebViews() {
        // Model "acme X1" already starts with the maker, so only its first letter is capitalized;
        // model "X1" gets the capitalized maker "Acme" put in front; both give "Acme X1".
        ShadowBuild.setManufacturer("acme")
        ShadowBuild.setModel("acme X1")
        assertEquals("Acme X1", PaepUtils().getDeviceName())
        ShadowBuild.setModel("X1")
        assertEquals("Acme X1", PaepUtils().getDeviceName())
        // The user agent must equal a fresh WebView's settings string.
        assertEquals(WebView(context).settings.userAgentString, PaepUtils().getUserAgent(context))
    }

    @Test
    fun bindingsBindEveryViewOfTheirLayouts() {
        val inflater = LayoutInflater.from(context)
        val adview = AdviewBinding.inflate(inflater)
        // In adview the root view is rootLayout itself, so the binding returns the same object for
        // both.
        assertSame(adview.root, adview.rootLayout)
        assertEquals(R.id.rootLayout, adview.rootLayout.id)
        assertEquals(R.id.igaw_adView, IgawAdpopcornBinding.inflate(inflater).igawAdView.id)
        val kakao = KakaoAdfitBinding.inflate(inflater)
        assertEquals(R.id.kakao_adfit_adView, kakao.kakaoAdfitAdView.id)
        assertSame(kakao.root, kakao.kakaoAdfitLayout)
        // Inflated into a FrameLayout parent with attach set to true; all seven views of the
        // native layout must be bound to their ids.
        val native = KakaoAdfitNativeBinding.inflate(inflater, FrameLayout(context), true)
        assertEquals(listOf(R.id.bodyTextView, R.id.callToActionButton, R.id.containerView, R.id.mediaView,
            R.id.profileIconView, R.id.profileNameTextView, R.id.titleTextView),
            with(native) { listOf(bodyTextView, callToActionButton, containerView, mediaView, profileIconView,
                profileNameTextView, titleTextView).map { it.id } })
    }

    @Test
    fun bindingsNameTheFirstMissingView() {
        // Gives the message of the NullPointerException that bind throws when a required id is
        // absent, or "" when bind succeeds.
        fun missing(bind: () -> Unit) = try { bind(); "" } catch (e: NullPointerException) { e.message }
        assertEquals("Missing required view with ID: kr.co.dalvatix.paepsdk:id/igaw_adView",
            missing { IgawAdpopcornBinding.bind(LinearLayout(context)) })
        assertEquals("Missing required view with ID: kr.co.dalvatix.paepsdk:id/kakao_adfit_adView",
            missing { KakaoAdfitBinding.bind(LinearLayout(context)) })
        // An empty FrameLayout lacks all seven native views; the one named is bodyTextView, the
        // first in the list checked above.
        assertEquals("Missing required view with ID: kr.co.dalvatix.paepsdk:id/bodyTextView",
            missing { KakaoAdfitNativeBinding.bind(FrameLayout(context)) })
    }

    @Test
    fun dataBinderMapperKnowsNoLayoutsAndDependsOnTheBaseAdapters() {
        // Knows no layout: getLayoutId gives 0 for any tag and for null.
        val mapper = DataBinderMapperImpl()
        assertEquals(0, mapper.getLayoutId("layout/adview_0"))
        assertEquals(0, mapper.getLayoutId(null))
        // BR id 0 is "_all"; no other id is known, so 1 gives null.
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.convertBrIdToString(1))
        // Both getDataBinder forms give null, even for the module's own adview layout.
        assertNull(mapper.getDataBinder(null, FrameLayout(context), R.layout.adview))
        assertNull(mapper.getDataBinder(null, arrayOf(), R.layout.adview))
        // The only dependency is the mapper of the base adapters library.
        assertTrue(mapper.collectDependencies().single() is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
