/*
 * Device helpers. getUserAgent reads a fresh WebView's user agent and returns "" if creating the
 * WebView throws. getDeviceName builds a display name from the Build manufacturer and model.
 */
package kr.co.dalvatix.paepsdk

import android.content.Context
import android.os.Build
import android.webkit.WebView

import java.util.Locale

class PaepUtils {

    //useragent
    fun getUserAgent(context: Context): String {
        return try {
            WebView(context).getSettings().getUserAgentString()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    //모바일 모델명
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // If the model already begins with the manufacturer, ignoring case, only the model is
        // used. For example, manufacturer "acme" with model "acme X1" gives "Acme X1", and with
        // model "X1" also gives "Acme X1".
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } else {
            manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " " + model
        }
    }
}
