/*
 * Before each test it starts a MockWebServer, points paep.mediation.url at its /ads/mediation/
 * path, calls AdFill.set with no ids and writes the igaworks keys into the app's meta-data; after
 * each test it shuts the server down and clears the property. answer queues one JSON reply, banner
 * builds a PaepAdView wired to appHandler, and waitUntil pumps the main looper so the handler's
 * messages reach heard.
 */
package kr.co.dalvatix.paepsdk

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.AdFill

/** A local mediation server, the app's AdPopcorn keys and a handler that records what it hears. */
abstract class AdQueryFixture {
    val server = MockWebServer()
    val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Only msg.what is kept, so tests compare lists of status codes; JUnit makes a new fixture per
     * test, so the list starts empty each time.
     */
    val heard = mutableListOf<Int>()
    val appHandler = Handler(Looper.getMainLooper()) { heard.add(it.what); true }

    @Before
    fun startServer() {
        server.start()
        // Must be set before any view queries; the tests expect requests on this server's
        // /ads/mediation/getMedInfo.html.
        System.setProperty("paep.mediation.url", server.url("/ads/mediation/").toString())
        AdFill.set()
        // PaepAdViewTest replaces this Bundle with an empty one to check that AdPopcorn loads
        // nothing without the keys.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            Bundle().apply { putInt("igaworks_app_key", 1234); putString("igaworks_hash_key", "hash") }
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("paep.mediation.url")
    }

    /** Answers the next query with adInfo and an adOrder of "pUserId:zoneid" entries. */
    fun answer(vararg order: String, width: String = "320", height: String = "50") {
        // Each entry is split at the colon into pUserId and zoneid: "adpopcorn:p1" gives
        // {"pUserId":"adpopcorn","zoneid":"p1"} and "paep:" an empty zoneid. An entry with no
        // colon throws on the destructuring, and text after a second colon is dropped.
        val entries = order.joinToString(",") { val (p, z) = it.split(":"); """{"pUserId":"$p","zoneid":"$z"}""" }
        server.enqueue(MockResponse().setBody(
            """{"adInfo":{"aPackageName":"kr.example","aCode":"AC1","sWidth":"$width","sHeight":"$height"},"adOrder":[$entries]}"""))
    }

    /** Runs the main looper until done() holds or the time passes; gives done()'s last answer. */
    fun waitUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        // done() is asked once more on return, so a condition met during the last idle still
        // counts.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * Makes a connected Wi-Fi network the active one; the tests then expect ct=w in the query in
     * place of ct=m.
     */
    fun onWifi() = shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED))

    fun banner(clientId: String = "c1") = PaepAdView(context).apply {
        setClientId(clientId)
        setAdHandler(appHandler)
        setAdQuery()
    }
}
