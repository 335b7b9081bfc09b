/*
 * Fetches a mediation config for the client id from a server, then walks its adOrder array one
 * entry at a time, trying to show an Igaworks SSP interstitial for each supported entry until one
 * opens or the list runs out. setAdQuery builds and sends the request. On a usable response it
 * stores the shared fields and starts loadAdInOrder at 0. loadAdInOrder and setAdPopCorn then call
 * each other, with currentSeq as the shared cursor. Results reach the caller only as Messages on
 * the Handler from setAdHandler, so setClientId and setAdHandler should be called before
 * setAdQuery.
 */
package kr.co.dalvatix.paepsdk

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Message
import android.util.Log

import com.igaworks.ssp.IgawSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.interstitial.InterstitialAd
import com.igaworks.ssp.part.interstitial.listener.IInterstitialLoadEventCallbackListener
import com.igaworks.ssp.part.interstitial.listener.IInterstitialShowEventCallbackListener

import kr.co.dalvatix.paepsdk.AdInfoApi.AdInfoService

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class PaepAdInterstitial (context: Context?) {
    private var clientId = ""
    private var adHandler: Handler?= null
    private var context = context
    private var aPackageName = ""
    private var aCode = ""
    private var sWidth = ""
    private var sHeight = ""

    /**
     * adOrder is the array from the last response. currentSeq is the index being tried, and maxSeq
     * is its last valid index, so an empty array gives maxSeq -1.
     */
    private var adOrder: JSONArray? = null
    private var currentSeq = 0
    private var maxSeq = 0
    /**
     * Holds the pUserId of the entry being tried, which picks the ad network in loadAdInOrder.
     */
    private var platformUserId = ""

    /**
     * Replaced on each setAdPopCorn call. The callbacks below read this field rather than a local,
     * so they act on the newest instance.
     */
    private lateinit var interstitialAd: InterstitialAd

    /**
     * These are the `what` codes of Messages posted to adHandler, and obj is always an empty
     * string. AD_LOAD is sent when an interstitial opens, and AD_FAILED302 is sent when every
     * adOrder entry has been tried.
     */
    companion object {
        const val AD_LOAD = 101
        const val AD_CLICK = 201
        const val AD_FAILED301 = 301
        const val AD_FAILED302 = 302
        const val AD_FAILED303 = 303
        const val AD_FAILED401 = 401
        const val AD_FAILED501 = 501
    }

    fun setClientId(clientId: String)
    {
        this.clientId = clientId
    }

    fun setAdHandler(h: Handler)
    {
        adHandler = h
    }

    //광고 정보 조회
    fun setAdQuery()
    {
        var queryHandler = Handler(object: Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                when(msg.what)
                {
                    AD_LOAD -> {this@PaepAdInterstitial.adHandler?.sendMessage(Message.obtain(this@PaepAdInterstitial.adHandler, AD_LOAD, ""))}
                    AD_CLICK -> {this@PaepAdInterstitial.adHandler?.sendMessage(Message.obtain(this@PaepAdInterstitial.adHandler, AD_CLICK, ""))}
                    AD_FAILED303 -> {
                        this@PaepAdInterstitial.adHandler?.sendMessage(Message.obtain(this@PaepAdInterstitial.adHandler, AD_FAILED303, ""))
                        loadAdInOrder(currentSeq + 1)
                    }
                }
                return true
            }
        })

        // The lock covers only building and enqueueing the request. The Retrofit callbacks run
        // later, outside it.
        synchronized(this) {

            val as_osVersion = "a"
            val as_sdkVersion = "1.1.0"
            var ai_network = 0
            var as_tag = ""
            var as_dm = PaepUtils().getDeviceName()

            // ai_network becomes 1 only for a connected Wi-Fi network. So as_ct is "w" in that
            // case and "m" for mobile data, other network types or no connection at all.
            val connManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI) ai_network = 1
            }

            var as_ct = if (ai_network != 0) "w" else "m"

            // A relative path with its query string, which Retrofit resolves against the base URL
            // below. Because as_tag is empty, the query carries "&tm=" with no value.
            var url = "getMedInfo.html" +
                      "?ci=" + clientId +
                      "&os=$as_osVersion" +
                      "&sv=$as_sdkVersion" +
                      "&dm=$as_dm" +
                      "&ct=$as_ct" +
                      "&tm=$as_tag" +
                      "&pn=${context!!.packageName}"

            // The base URL comes from the paep.mediation.url system property when it is set,
            // otherwise from the default. ScalarsConverterFactory returns the body as a raw
            // String.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("paep.mediation.url", "https://cdn.mediation.example/ads/mediation/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()

            val server = retrofit.create(AdInfoService::class.java)
            server.getAdInfo(url).enqueue(object : Callback<String> {

                override fun onResponse(call: Call<String>, response: Response<String>) {

                    var jsonAdObject: JSONObject?

                    try {

                        // A null body becomes the text "null", which JSONObject rejects.
                        // jsonAdObject then ends up null, nothing further happens, and adHandler
                        // gets no message.
                        jsonAdObject = JSONObject("${response.body()}")

                    } catch (e: Exception) {
                        e.printStackTrace()
                        jsonAdObject = null
                    }

                    var jsonMediaInfo: JSONObject?

                    try {

                        jsonMediaInfo = jsonAdObject?.getJSONObject("adInfo")

                    } catch (e: Exception) {
                        e.printStackTrace()
                        jsonMediaInfo = null
                    }

                    // A missing key throws before the later fields are set and before
                    // loadAdInOrder is called, so a partial response loads no ad and sends no
                    // message.
                    if(jsonMediaInfo != null) {
                        try {
                            adOrder = jsonAdObject?.getJSONArray("adOrder")
                            aPackageName = jsonMediaInfo.getString("aPackageName")
                            aCode = jsonMediaInfo.getString("aCode")
                            sWidth = jsonMediaInfo.getString("sWidth")
                            sHeight = jsonMediaInfo.getString("sHeight")

                            if (adOrder != null) {
                                // For example, an adOrder of three entries gives maxSeq 2, and the
                                // walk starts at index 0.
                                currentSeq = 0
                                maxSeq = adOrder!!.length() - 1
                                loadAdInOrder(currentSeq)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A network failure is only logged, and adHandler gets no message.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.i("PaepAdManager", "fail : $t");
                }
            }
            )
        }
    }

    //앱팝콘
    fun setAdPopCorn(zoneid: String)
    {
        var pm = context!!.packageManager
        var ai = pm.getApplicationInfo(context!!.packageName, PackageManager.GET_META_DATA)
        // Bundle.getInt returns 0 for a missing key, so an absent or zero igaworks_app_key becomes
        // "" and fails the check below.
        var igawAppKey = ai.metaData?.getInt("igaworks_app_key")?.takeIf { it != 0 }?.toString() ?: ""
        var igawHashKey = ai.metaData?.getString("igaworks_hash_key")


        // If either key is missing or empty, this entry is skipped and the next one in adOrder is tried.
        if(igawAppKey != "" && !igawHashKey.isNullOrEmpty()) {
            // SDK init and GDPR consent are set on every call, before a new InterstitialAd is
            // created and loaded.
            IgawSSP.init(context)
            IgawSSP.gdprConsentAvailable(true)

            interstitialAd = InterstitialAd(context)
            interstitialAd.setPlacementId(zoneid)

            interstitialAd.setInterstitialLoadEventCallbackListener(object : IInterstitialLoadEventCallbackListener {
                override fun OnInterstitialLoaded() {

                    // If the load callback fires but isLoaded is false, it counts as a failure and
                    // the next entry is tried.
                    if(interstitialAd.isLoaded()) {
                        Log.d("paepsdk", "adPopCorn interstitialAd, Success to load banner")
                        interstitialAd.showAd()
                    }
                    else {
                        Log.d("paepsdk", "adPopCorn interstitialAd, Fail to load banner")
                        loadAdInOrder(currentSeq + 1)
                    }
                }
                // This reads currentSeq when the callback fires, so it continues from whichever
                // entry was set last.
                override fun OnInterstitialReceiveFailed(sspErrorCode: SSPErrorCode) {
                    Log.d("paepsdk", "adPopCorn interstitialAd, Fail Loading Banner Ad, ResultCode : " + sspErrorCode.getErrorCode() + ", ResultMsg : " + sspErrorCode.getErrorMessage())
                    loadAdInOrder(currentSeq + 1)
                }
            })

            interstitialAd.setInterstitialShowEventCallbackListener(object : IInterstitialShowEventCallbackListener {
                override fun OnInterstitialOpened() {
                    Log.d("paepsdk", "adPopCorn interstitialAd, Success Open Banner Ad")
                    // Only an opened interstitial reports AD_LOAD to the caller. A close is just
                    // logged.
                    adHandler?.sendMessage(Message.obtain(adHandler, AD_LOAD, ""))
                }
                override fun OnInterstitialOpenFailed(errorCode: SSPErrorCode) {
                    Log.d("paepsdk", "adPopCorn interstitialAd, Fail Open Banner Ad, ResultCode : " + errorCode)
                    loadAdInOrder(currentSeq + 1)
                }
                override fun OnInterstitialClosed(i: Int) {
                    Log.d("paepsdk", "adPopCorn interstitialAd, Success Close Banner Ad : " + i)
                }
            })
            interstitialAd.loadAd()
        }
        else {
            Log.d("paepsdk", "adPopCorn, key err")
            loadAdInOrder(currentSeq + 1)
        }
    }

    /**
     * Tries adOrder entries from seq onward and recurses with seq + 1 whenever an entry is skipped
     * or fails. Past maxSeq it sends AD_FAILED302. For example, with maxSeq 2, loadAdInOrder(3)
     * sends AD_FAILED302, and with an empty array loadAdInOrder(0) sends it at once. adOrder must
     * already be set, which setAdQuery does before its first call.
     */
    fun loadAdInOrder(seq: Int)
    {
        currentSeq = seq
        if(currentSeq > maxSeq) {
            adHandler?.sendMessage(Message.obtain(adHandler, AD_FAILED302, ""))
        }
        else {
            platformUserId = adOrder!!.getJSONObject(currentSeq).getString("pUserId")
            Log.d("paepsdk", "seq : $currentSeq, pUserId : $platformUserId")
            // Only "adpopcorn" entries are handled. Any other pUserId, or an empty zoneid, is
            // skipped and the next entry is tried.
            when(platformUserId) {
                "adpopcorn" -> {
                    var zoneid = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                    if(zoneid != "") {
                        setAdPopCorn(zoneid)
                    }
                    else {
                        loadAdInOrder(currentSeq + 1)
                    }
                }
                else -> loadAdInOrder(currentSeq + 1)
            }
        }
    }
}
