/*
 * A JavaScript interface for a WebView. Page script can call setMessage, which posts the received
 * string to the Handler created with this bridge, and that Handler only logs it.
 */
package kr.co.dalvatix.paepsdk

import android.os.Handler
import android.util.Log
import android.webkit.JavascriptInterface

class PaepAndroidBridge (adView: PaepAdView?) {
    var handler = Handler()

    @JavascriptInterface
    fun setMessage(arg: String?) {
        handler.post {
            Log.d("PaepAndroidBridge", "받은메세지:" + arg)
        }
    }
}
