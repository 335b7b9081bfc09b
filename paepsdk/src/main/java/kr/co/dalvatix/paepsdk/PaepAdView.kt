/*
 * Shows one banner ad chosen by mediation. setAdQuery fetches, from a remote endpoint, an ordered
 * list of ad sources plus the in-house ad's code and size. loadAdAt then walks that list, starting
 * each source in turn and moving to the next index whenever one fails or is skipped, until
 * AD_FAILED302 ends the chain. The sources are an in-house WebView page, addon views loaded by
 * reflection, and banner or native views from the imported ad libraries, all added under the
 * rootLayout child. Results reach the host as Message.what codes on the Handler from setAdHandler,
 * while addon views report back through queryHandler. Call setClientId and setAdHandler before
 * setAdQuery.
 */
package kr.co.dalvatix.paepsdk

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.UiThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.IgawSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.IgawBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLayout
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.kakao.adfit.ads.na.AdFitNativeAdView
import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy

import kr.co.dalvatix.paepsdk.AdInfoApi.AdInfoService

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Acts as its own native-ad load listener, so setKakaoAdfitNative passes this and the result
 * arrives in onAdLoadError or onAdLoaded below.
 */
class PaepAdView : PaepAdBaseView, LifecycleObserver, AdFitNativeAdLoader.AdLoadListener {

    /**
     * Sent as the ci query parameter of the mediation request; it is empty unless setClientId ran
     * first.
     */
    private var clientId : String = ""
    /**
     * Host-supplied receiver of every status code; while it is null, postStatus drops statuses
     * silently.
     */
    private var adHandler : Handler? = null
    /**
     * Created in setAdQuery and handed to reflection-loaded addon views, which report AD_LOAD,
     * AD_CLICK or AD_FAILED303 through it.
     */
    private var queryHandler : Handler? = null
    /**
     * Same object passed to the constructor; the many context!! calls below assume a non-null
     * Context was given.
     */
    private var context : Context? = null
    private var webView : WebView? = null

    /**
     * The next four fields are filled from the adInfo object of the mediation response and stay
     * empty strings until then.
     */
    private var adPackageName : String = ""
    private var adCode : String = ""
    private var adWidth : String = ""
    private var adHeight : String = ""


    // 미디에이션 순서
    private var adOrder : JSONArray? = null
    /**
     * Index of the adOrder entry now being tried; every fallback calls loadAdAt(currentSeq + 1).
     */
    private var currentSeq : Int = 0
    /**
     * Last valid index of adOrder, so an order of 3 entries gives 2 and loadAdAt(3) stops the
     * chain.
     */
    private var maxSeq : Int = 0

    /**
     * Holds the most recent reflection-built addon view so the AD_FAILED303 branch can remove it;
     * it stays uninitialized until setCriteo or setAdMob succeeds.
     */
    private lateinit var addonLayout: LinearLayout


    constructor(context: Context?) : super(context){
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?) :super(context, attrs){
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?,
                defStyleAttr: Int): super(context, attrs, defStyleAttr){
        this.context = context
    }

    fun setClientId(clientId: String) {
        this.clientId = clientId
    }

    fun setAdHandler(h: Handler) {
        adHandler = h
    }

    /**
     * Builds the in-house WebView ad only when no WebView exists yet; adHeight must already hold
     * an integer string, because it is converted to pixels here, for example 50 at density 3.0
     * gives a height of 150 px.
     */
    fun setPaep(){

        if (webView == null) {
            val webLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (adHeight.toInt() * resources.displayMetrics.density).toInt()
            )

            // Skips drawing while the view has zero width or height, and draws normally once laid
            // out.
            webView = object : WebView(getContext()){
                override fun draw(canvas: Canvas?) {
                    if (getWidth() > 0 && getHeight() > 0) {
                        super.draw(canvas)
                    }
                }
            }.apply {
                settings.javaScriptEnabled = true
                settings.setAppCacheEnabled(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
                    settings.domStorageEnabled = true
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    settings.setMediaPlaybackRequiresUserGesture(false)
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Remote WebView debugging is switched on only when the host app is built
                    // debuggable.
                    val debuggable = (this@PaepAdView.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    WebView.setWebContentsDebuggingEnabled(debuggable);
                }

                settings.userAgentString = PaepUtils().getUserAgent(this@PaepAdView.context!!)
                settings.defaultTextEncodingName = "utf-8"
                settings.loadsImagesAutomatically = true
                settings.builtInZoomControls = false
                settings.setSupportZoom(false)
                settings.allowFileAccess = false
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT

                clearCache(true)

                // Pages loaded here can call PaepAndroidBridge under the JavaScript name
                // paep_android.
                addJavascriptInterface(PaepAndroidBridge(this@PaepAdView), "paep_android")

                setBackgroundColor(Color.TRANSPARENT)

                webViewClient = object : WebViewClient(){
                    // Any navigation whose URL starts with http or market counts as a click: it is
                    // opened outside the WebView, and returning true keeps the ad page itself in
                    // place.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                        if(url.startsWith("http") || url.startsWith("https") || url.startsWith("market")) {
                            postStatus(AD_CLICK)
                            // Launch errors such as no matching activity are swallowed, yet the
                            // click has already been posted.
                            try{
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                // Pins the intent to the first app that can browse this URL; an
                                // empty result leaves the intent implicit so the system picks the
                                // target.
                                var packageName : String = getBrowser(url)
                                if(packageName != ""){
                                    intent.setPackage(packageName)
                                }
                                this@PaepAdView.getContext().startActivity(intent)
                            }
                            catch(e: Exception){
                            }
                            return true
                        }

                        // Other schemes fall back to the default WebView handling.
                        return super.shouldOverrideUrlLoading(view, url)

                    }
                }

                webChromeClient = object : WebChromeClient(){
                    // Pop-up windows opened by the ad's script get a fresh WebView that is never
                    // added to the layout; it only intercepts the pop-up's first navigation and
                    // forwards it as a click.
                    override fun onCreateWindow(
                        view: WebView,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message
                    ): Boolean {

                        val newWebView = WebView(view.context)
                        newWebView.webViewClient = object : WebViewClient(){
                            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

                                // Unlike the main page, every URL loaded in the pop-up counts as a
                                // click, whatever its scheme.
                                postStatus(AD_CLICK)
                                try{
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                    var packageName : String = getBrowser(url)
                                    if(packageName != ""){
                                        intent.setPackage(packageName)
                                    }
                                    this@PaepAdView.getContext().startActivity(intent)
                                }
                                catch(e: Exception){
                                }
                                return true

                            }
                        }
                        newWebView.webChromeClient = object : WebChromeClient(){
                            // The pop-up can also send the console message pbApp, which tears down
                            // the main ad WebView just like the main page's own handler does.
                            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {

                                if(message == "pbApp" && this@PaepAdView.webView != null){
                                    this@PaepAdView.findViewById<RelativeLayout>(R.id.rootLayout).removeView(this@PaepAdView.webView)
                                    this@PaepAdView.webView!!.destroy()
                                    this@PaepAdView.webView = null
                                    loadAdAt(currentSeq + 1)
                                }
                            }
                        }
                        // Handing the new WebView back through the transport and sending the
                        // message is what lets the pop-up load; returning true confirms the window
                        // was created.
                        val transport = resultMsg.obj as WebView.WebViewTransport
                        transport.setWebView(newWebView)
                        resultMsg.sendToTarget()
                        return true
                    }

                    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {

                        // The page signals failure by logging pbApp to the console: the WebView is
                        // removed, destroyed and set to null so that a later setPaep can build a
                        // new one, and the chain moves to the next source.
                        if(message == "pbApp" && this@PaepAdView.webView != null){
                            this@PaepAdView.findViewById<RelativeLayout>(R.id.rootLayout).removeView(this@PaepAdView.webView)
                            this@PaepAdView.webView!!.destroy()
                            this@PaepAdView.webView = null
                            loadAdAt(currentSeq + 1)
                        }
                    }
                }

                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }

            webView!!.layoutParams = webLayoutParams
            webView!!.setBackgroundColor(Color.TRANSPARENT)
            findViewById<RelativeLayout>(R.id.rootLayout).addView(webView)

            // The ad code and size from the mediation response become query parameters of the
            // in-house ad page.
            val url : String = "https://cdn.adsdk.example/ads/?ac=" + adCode + "&w=" + adWidth + "&h=" + adHeight
            webView!!.loadUrl(url)

            // AD_LOAD is reported as soon as loading starts, not when the page finishes.
            postStatus(AD_LOAD)
        }
        else {
            // Reached when a WebView already exists; nothing new is created or loaded.
            Log.d("paepsdk", "webView failed")
        }
    }

    /**
     * Status codes used as Message.what on both the host handler and queryHandler.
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

    /**
     * Tries the ad source at index seq of adOrder; adOrder must already be set by setAdQuery,
     * because the lookup below dereferences it with !!.
     */
    fun loadAdAt(seq: Int) {

        currentSeq = seq

        // Past the last entry every source has been tried, so the host gets AD_FAILED302 and the
        // chain ends.
        if(currentSeq > maxSeq) {
            postStatus(AD_FAILED302)
            return
        }

        val pUserId = adOrder!!.getJSONObject(currentSeq).getString("pUserId")
        Log.d("paepsdk", "seq : $currentSeq, pUserId : $pUserId")

        // Each named source except paep needs a non-empty zoneid; an empty zoneid or an unknown
        // pUserId skips straight to the next index, so a run of skipped entries recurses once per
        // entry.
        when (pUserId) {
            "paep" -> {
                setPaep()
            }
            "adpopcorn" -> {
                val sZoneId = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                if(sZoneId != "")
                    setAdPopCorn(sZoneId)
                else
                    loadAdAt(currentSeq + 1)
            }
            "criteo" -> {
                val sZoneId = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                if(sZoneId != "")
                    setCriteo(sZoneId)
                else
                    loadAdAt(currentSeq + 1)
            }
            "kakao_adfit" -> {
                val sZoneId = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                if(sZoneId != "")
                    setKakaoAdfit(sZoneId)
                else
                    loadAdAt(currentSeq + 1)
            }
            "kakao_adfit_na" -> {
                val sZoneId = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                if(sZoneId != "")
                    setKakaoAdfitNative(sZoneId)
                else
                    loadAdAt(currentSeq + 1)
            }
            "google_admob" -> {
                val sZoneId = adOrder!!.getJSONObject(currentSeq).getString("zoneid")
                if(sZoneId != "")
                    setAdMob(sZoneId)
                else
                    loadAdAt(currentSeq + 1)
            }
            else -> loadAdAt(currentSeq + 1)
        }
    }

    // 광고 성공/실패 처리
    fun postStatus(status: Int) {
        // The status travels as what, with an empty string as obj, and is delivered on the looper
        // of the host's handler.
        adHandler?.let{

            // status 보고 ~
            it.sendMessage(Message.obtain(it, status, ""))
        }
    }

    /**
     * Must be called on a thread with a Looper, since the Handler created here binds to the
     * current thread's looper.
     */
    fun setAdQuery() {
        queryHandler = Handler(object: Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {

                // Relays the codes sent by addon views to the host; any other code is consumed and
                // ignored.
                when(msg.what) {
                    AD_LOAD -> {
                        postStatus(AD_LOAD)
                    }
                    AD_CLICK -> {
                        postStatus(AD_CLICK)
                    }
                    // The addon's failure is forwarded first, then its view is removed before the
                    // next source is tried.
                    AD_FAILED303 -> {
                        postStatus(AD_FAILED303)

                        // 광고 붙이기전에 에러처리 필요한 부가 작업들
                        try{
                            val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
                            // The try also absorbs the case where addonLayout was never set.
                            rootLayout.removeView(addonLayout)
                        }
                        catch(e: Exception){}

                        // 다음거 시작..
                        loadAdAt(currentSeq + 1)
                    }
                    else -> {
                    }
                }
                return true
            }

        })

        synchronized(this) {
            context?.let {

                val deviceName : String = PaepUtils().getDeviceName()

                var nwConnected : Boolean = false
                var nwType : String = "w"
                val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                // Wi-Fi counts only when the active network is connected and of Wi-Fi type; every
                // other case, including no network at all, is sent as m.
                nwConnected = activeNetwork?.isConnected == true && activeNetwork.type == ConnectivityManager.TYPE_WIFI
                if(nwConnected){
                    nwType = "w"
                }
                else {
                    nwType = "m"
                }


                // Builds the relative query path; tm is sent with an empty value.
                val endPoint : String = "getMedInfo.html?" +
                        "ci=" + clientId +
                        "&os=" + "a" +
                        "&sv=" + "1.1.0" +
                        "&dm=" + deviceName +
                        "&ct=" + nwType +
                        "&tm=" +
                        "&pn=" + context!!.packageName


                val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("paep.mediation.url", "https://cdn.adsdk.example/ads/mediation/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()

                val adInfoService: AdInfoService = retrofit.create(AdInfoService::class.java)
                val call = adInfoService.getAdInfo(endPoint)

                // On Android, Retrofit delivers these callbacks on the main thread, which the view
                // changes started by loadAdAt rely on.
                call.enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>, response: Response<String>) {

                        var jsData: JSONObject? = null
                        var json: JSONObject? = null

                        try {
                            // A missing body, as with error responses, turns into the text null,
                            // fails to parse, and leaves json null, so no ad is started.
                            jsData = JSONObject("${response.body()}")
                            json = jsData.getJSONObject("adInfo")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (json != null) {
                            try {
                                // adOrder is stored before the adInfo fields are read; if any of
                                // those reads throws, the catch below skips starting the chain.
                                adOrder = jsData?.getJSONArray("adOrder")

                                adPackageName = json.getString("aPackageName")
                                adCode = json.getString("aCode")
                                adWidth = json.getString("sWidth")
                                adHeight = json.getString("sHeight")

                                adOrder?.let {

                                    // Each successful response restarts mediation from the first
                                    // entry.
                                    currentSeq = 0
                                    maxSeq = it.length() - 1

                                    // 첫번째 광고 호출
                                    loadAdAt(currentSeq)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // A network failure is only logged; no status is posted to the host.
                        Log.i("PaepAdManager", "fail : $t")
                    }
                })
            }
        }
    }

    /**
     * Loads the addon class by name, so a missing addon module surfaces as a caught Throwable and
     * the chain moves on to the next source.
     */
    fun setCriteo(zoneid: String){

        try {
            val addonClass = Class.forName("kr.co.dalvatix.paepsdk.addon_criteo.CriteoAdView")
            // The addon must provide makeAdView(Context, Handler, String, String, String)
            // returning a LinearLayout; it receives queryHandler so it can report its own result.
            val method = addonClass.getDeclaredMethod("makeAdView", Context::class.java, Handler::class.java, String::class.java, String::class.java, String::class.java)
            method.isAccessible = true
            val addon = addonClass.newInstance()
            // The addon is stored in addonLayout so that an AD_FAILED303 sent later can remove it
            // from rootLayout.
            addonLayout = method.invoke(addon, context, queryHandler, zoneid, adWidth, adHeight) as LinearLayout

            val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
            rootLayout.addView(addonLayout)

        } catch (t: Throwable) {
            Log.d("paepsdk", "criteo error : " + t.message)
            loadAdAt(currentSeq + 1)
        }

    }

    /**
     * Same reflection path as setCriteo, but makeAdView takes only the context, the handler and
     * the zone id, with no ad size.
     */
    fun setAdMob(zoneid: String) {

        try {
            val addonClass = Class.forName("kr.co.dalvatix.paepsdk.addon_admob.AdmobAdView")
            val method = addonClass.getDeclaredMethod("makeAdView", Context::class.java, Handler::class.java, String::class.java)
            method.isAccessible = true
            val addon = addonClass.newInstance()
            // Replaces any earlier addonLayout reference, so the AD_FAILED303 branch only ever
            // removes the latest addon view.
            addonLayout = method.invoke(addon, context, queryHandler, zoneid) as LinearLayout

            val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout);
            rootLayout.addView(addonLayout)


        } catch (t: Throwable) {
            Log.d("paepsdk", "setAdMob : " + t.message)
            loadAdAt(currentSeq + 1)
        }
    }

    /**
     * Needs the manifest meta-data igaworks_app_key as a non-zero int and igaworks_hash_key as a
     * non-empty string; if either is missing, the chain skips this source.
     */
    fun setAdPopCorn(zoneid: String){

        val appInfo : ApplicationInfo = getContext().packageManager.getApplicationInfo(getContext().packageName, PackageManager.GET_META_DATA)
        // getInt returns 0 for an absent key, and takeIf maps that 0 to an empty string, so a
        // missing key fails the check below.
        val key : String = appInfo.metaData?.getInt("igaworks_app_key")?.takeIf { it != 0 }?.toString() ?: ""
        val hashKey : String? = appInfo.metaData?.getString("igaworks_hash_key")
        if(key != "" && !hashKey.isNullOrEmpty()) {

            IgawSSP.init(context)
            IgawSSP.gdprConsentAvailable(true)

            val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
            val adPopcornView = layoutInflater.inflate(R.layout.igaw_adpopcorn, rootLayout, false)
            rootLayout.addView(adPopcornView)

            val adView = adPopcornView.findViewById<IgawBannerAd>(R.id.igaw_adView)
            adView.setPlacementId(zoneid)
            // Only the three listed sizes are mapped; any other width and height leave the size
            // set by the inflated layout.
            if (adWidth == "320" && adHeight == "50")
                adView.setAdSize(AdSize.BANNER_320x50)
            else if (adWidth == "300" && adHeight == "250")
                adView.setAdSize(AdSize.BANNER_300x250)
            else if (adWidth == "320" && adHeight == "100")
                adView.setAdSize(AdSize.BANNER_320x100)
            adView.setRefreshTime(50)
            adView.setNetworkScheduleTimeout(5)
            adView.setBannerAnimType(BannerAnimType.NONE)

            adView.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                override fun OnBannerAdReceiveSuccess() {

                    Log.d("paepsdk", "adPopCorn, Success to load banner")
                    postStatus(AD_LOAD)
                }

                // On failure the banner is stopped and its view removed before the next source, so
                // no stale view stays under rootLayout.
                override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode) {

                    Log.d("paepsdk", "adPopCorn, Fail Loading Banner Ad, ResultCode : " + errorCode.errorCode + ", ResultMsg : " + errorCode.errorMessage)
                    adView.stopAd()
                    rootLayout.removeView(adPopcornView)
                    loadAdAt(currentSeq + 1)
                }
            })

            // Lifecycle handlers; declared here but not registered with any lifecycle owner
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                adView.stopAd()
            }

            // Loading starts only after the listener is attached, so both outcomes are caught.
            adView.loadAd()

        } else {
            Log.d("paepsdk", "adPopCorn, key err")
            loadAdAt(currentSeq + 1)
        }


    }

    /**
     * No key check is done here; the banner's listener decides between AD_LOAD and falling back.
     */
    fun setKakaoAdfit(zoneid: String){

        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
        val kakaoView = layoutInflater.inflate(R.layout.kakao_adfit, rootLayout, false)
        rootLayout.addView(kakaoView)


        val adView = kakaoView.findViewById<BannerAdView>(R.id.kakao_adfit_adView)
        adView.setClientId(zoneid)
        adView.setAdListener(object : AdListener {

            override fun onAdLoaded() {

                Log.d("paepsdk", "adFit, Success to load banner")
                postStatus(AD_LOAD)
            }

            // Destroys and removes the failed banner so that the next source starts with this view
            // gone.
            override fun onAdFailed(errorCode: Int) {

                Log.d("paepsdk", "adFit, Failed to load banner :: errorCode = $errorCode")
                adView.destroy()
                rootLayout.removeView(kakaoView)
                loadAdAt(currentSeq + 1)
            }

            override fun onAdClicked() {
                postStatus(AD_CLICK)
            }
        })

        // Lifecycle handlers; declared here but not registered with any lifecycle owner
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            adView.resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            adView.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            adView.destroy()
        }

        // Starts the request only after the listener is in place.
        adView.loadAd()
    }

    // kakao adfit native
    private var adLoader: AdFitNativeAdLoader? = null
    /**
     * Kept so that the next successful native load can unbind the previous ad before binding a new
     * one.
     */
    private var nativeAdBinder : AdFitNativeAdBinder? = null

    /**
     * The result arrives asynchronously in onAdLoadError or onAdLoaded on this view; videos
     * auto-play only on Wi-Fi.
     */
    fun setKakaoAdfitNative(zoneid: String) {
        adLoader = AdFitNativeAdLoader.create(context!!, zoneid)
        val adLoader = this.adLoader ?: return
        val adRequest = AdFitNativeAdRequest.Builder()
            .setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_TOP)
            .setVideoAutoPlayPolicy(AdFitVideoAutoPlayPolicy.WIFI_ONLY)
            .build()

        adLoader.loadAd(adRequest, this)
    }

    @UiThread
    override fun onAdLoadError(errorCode: Int) {
        // Only two error codes are logged by name; every error, named or not, moves on to the next
        // source.
        if (errorCode == AdError.NO_AD.errorCode) {
            Log.d("paepsdk", "adfit NO_AD")
        } else if (errorCode == AdError.HTTP_FAILED.errorCode) {
            Log.d("paepsdk", "adfit HTTP_FAILED")
        }
        loadAdAt(currentSeq + 1)
    }

    @UiThread
    override fun onAdLoaded(binder: AdFitNativeAdBinder) {
        Log.d("paepsdk", "adfit native onAdLoaded")

        // Unbinds the previous native ad, if any, before clearing rootLayout, which removes every
        // child, including a WebView or addon view left there.
        nativeAdBinder?.unbind()
        val rootLayout = findViewById<RelativeLayout>(R.id.rootLayout)
        rootLayout.removeAllViews()

        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val kakaoView = layoutInflater.inflate(R.layout.kakao_adfit_native, rootLayout, false)
        rootLayout.addView(kakaoView)

        val adView = kakaoView.findViewById<AdFitNativeAdView>(R.id.containerView)
        val adLayout = AdFitNativeAdLayout.Builder(adView)
            .setTitleView(kakaoView.findViewById(R.id.titleTextView))
            .setBodyView(kakaoView.findViewById(R.id.bodyTextView))
            .setProfileIconView(kakaoView.findViewById(R.id.profileIconView))
            .setProfileNameView(kakaoView.findViewById(R.id.profileNameTextView))
            .setMediaView(kakaoView.findViewById(R.id.mediaView))
            .setCallToActionButton(kakaoView.findViewById(R.id.callToActionButton))
            .build()

        // The binder is kept for the unbind on the next load, then connected to the views of the
        // freshly inflated layout.
        nativeAdBinder = binder
        binder.bind(adLayout)
    }

    // 주소를 받아서 처리할 수 있는 첫번째 앱의 패키지명을 돌려주는 함수
    fun getBrowser(url: String?): String {

        // Stays empty when no activity matches, and callers then leave their intent without a
        // package.
        var ret : String = ""

        // 시연단말의 패키지 매니저 획득
        val pm: PackageManager = context!!.getPackageManager()
        // Intent 객체 생성 - 단, BROWSABLE 로 해주어야 한다.
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setData(Uri.parse(url))
        // 브라우저 리스트를 가져옴
        val list = pm.queryIntentActivities(intent, 0)
        val ite = list.iterator()
        // Only the first resolved activity is used: the loop returns its package at once, and an
        // empty list leaves ret empty.
        while (list.size > 0 && ite.hasNext()) {

            val info = ite.next()

            val packageName: String = info.activityInfo.applicationInfo.packageName

            ret = packageName
            break
        }

        return ret
    }
}
