/*
 * Hosts a Tencent X5 WebView for a store page and bridges it to native UI and events. The target
 * URL is usually wrapped in a 302-redirect address that carries the device id, user ids, token and
 * cookie parameters. onCreate builds that URL from the intent, configures the view, its clients
 * and the "android" JS interface, then loads the page once started, or shows the failure state
 * when offline. Page lifecycle (appear, disappear, go back, token sync) is pushed into the page by
 * evaluating dfwAppclass.DFWEvent dispatch scripts. LiveEventBus keys and an EventBus subscription
 * let other code retitle, reload, navigate back, close the menu or report a relogin trace.
 */
package com.alvito.maxstore.lib.webview.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.helper.MMKVKeys
import com.alvito.maxstore.lib.under.manager.MaxCookiesManager
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.client.BFDWebChromeClient
import com.alvito.maxstore.lib.webview.client.BFDWebViewClient
import com.alvito.maxstore.lib.webview.config.HandlerPathCollect
import com.alvito.maxstore.lib.webview.databinding.WebviewDfNormalActivityBinding
import com.alvito.maxstore.lib.webview.effect.WebViewPageEffect
import com.alvito.maxstore.lib.webview.effect.WebViewPageEvent
import com.alvito.maxstore.lib.webview.effect.WebViewPageState
import com.alvito.maxstore.lib.webview.event.JSCallReLoginEvent
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.pop.WebviewMenuPop
import com.alvito.maxstore.lib.webview.utils.AndroidBug5497Workaround
import com.alvito.maxstore.lib.webview.utils.DownLoadUtils
import com.alvito.maxstore.lib.webview.vm.WebViewVM
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebBackForwardList
import com.tencent.smtt.sdk.WebHistoryItem
import com.tencent.smtt.sdk.WebView
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanKind
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MVI activity whose view model applies web settings, fetches the device id and the cart count; of
 * the effects it emits, only cart-count effects are rendered here.
 */
class DFWebViewActivity : LoadingMviActivity<WebViewPageState, WebViewPageEffect, WebViewPageEvent, WebViewVM, WebviewDfNormalActivityBinding>() {

    /**
     * The JvmName gives this property's getter the JVM name webViewVM, so it does not clash with
     * the getVM override below.
     */
    @get:JvmName("webViewVM")
    private val VM: WebViewVM by viewModels()
    override fun getVM(): WebViewVM = VM

    /**
     * Read from the intent in getIntentData (default true) and used by initView to hide the menu
     * icon, so getIntentData must run before initView.
     */
    private var isShowMenu = true
    /**
     * The single URL decided in getIntentData; every later load and reload uses this same string,
     * so later token or cookie changes reach the page only through cookies and
     * sysTokenDispatchEvent.
     */
    private var mUrl: String? = null

    /**
     * Lets onResume skip the appear event on the first resume after creation.
     */
    private var isFirstShow = true   //是否第一次显示(true-第一次打开  false-屏幕奋起)
    /**
     * Last count from CartCountEffect; it is handed to WebviewMenuPop only when that popup is
     * first created.
     */
    var cartCount = 0
    /**
     * Stays -1 until getIntentData reads the extra; it selects which loading view
     * hideWebviewLoading hides.
     */
    private var loadingType = -1

    override fun initVBAndGetRootView(): View {
        mBind = WebviewDfNormalActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * The load-state views take the web view's place, so showContent and showFailure swap the page
     * area only.
     */
    override fun getLoadSirView(): View {
        return mBind.webView
    }

    override fun renderViewEffect(eff: WebViewPageEffect) {
        when (eff) {
            is WebViewPageEffect.CartCountEffect -> {
                // Stores the count and rebroadcasts it so an open menu popup can update its badge.
                cartCount = eff.count
                LiveEventBus.get<Int>("Event_webview_refresh_cart_count").post(cartCount)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cookies are refreshed before anything else, ahead of view setup and the first load.
        MaxCookiesManager.refreshCookies()
        super.onCreate(savedInstanceState)
        getLoadSir(mBind.webView)

        // Failure of the keyboard-resize workaround is swallowed so creation continues.
        runCatching {
            AndroidBug5497Workaround.assistActivity(this)
        }
        HandlerPathCollect.init()
        judgeDeviceIdIsEmpty()

        // Order matters: the URL and menu flag must exist before initView and initData, and
        // initLocationState records the baseline that onResume later compares against.
        getIntentData()
        initView()
        initData()
        initListener()
        initLocationState()
    }

    private fun initLocationState() {
        runCatching {
            // Saves whether location is usable right now; judgeHasRefreshCurrentWebView reloads
            // the page when this later differs.
            MMKVHelper.getInstance().saveBoolean(MMKVKeys.RECORD_THE_FIRST_LOCATION_PERMISSION,
                doesTheUserHaveLocationNeed())
        }
    }

    private fun judgeDeviceIdIsEmpty() {
        // Only once the privacy flag is set: if either the stored device id or
        // CMSPageConfig.dfDeviceid is empty, the view model is asked to obtain one.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy")) {
            val deviceId = MMKVHelper.getInstance().getString("store_mmkv_key_deviceid")
                ?: ""
            if (deviceId.isNullOrEmpty() || CMSPageConfig.dfDeviceid.isEmpty()) {
                VM.process(WebViewPageEvent.GetDeviceId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so relogin events are handled only
        // while the page is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        // Offline retries only show a toast; online retries reload the original URL.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(this, getText(R.string.text_no_net).toString())
        } else {
            reloadUrl()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstShow) {
            // Tells the page it is visible again, for example after returning from another screen.
            mBind.webView.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appPageWillAppearEvent', {})") {}
        }
        isFirstShow = false
        judgeHasRefreshCurrentWebView()
        mBind.webView.requestFocus()
    }

    private fun judgeHasRefreshCurrentWebView() {
        runCatching {
            val recordLocationPermission =
                MMKVHelper.getInstance().getBoolean(MMKVKeys.RECORD_THE_FIRST_LOCATION_PERMISSION)
            // Example: the user grants location in settings and comes back; the stored flag is
            // false and the current state is true, so the new value is saved and the page reloads
            // after 50 ms.
            if (recordLocationPermission != doesTheUserHaveLocationNeed()) {
                MMKVHelper.getInstance().saveBoolean(MMKVKeys.RECORD_THE_FIRST_LOCATION_PERMISSION,
                    doesTheUserHaveLocationNeed())
                lifecycleScope.launch {
                    delay(50)
                    reloadUrl()
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Sent on every pause so the page can react to being hidden.
        mBind.webView.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appPageWillDisappearEvent', {})") {}
    }

    /**
     * 同步token
     */
    private fun sysTokenDispatchEvent() {
        // The token is put inside the event name itself, e.g. appSynchronizeDataEvent(token:abc);
        // with no domain info the text "null" is interpolated.
        val token = MemberInfoManager.getDomainInfo()?.token

        TextUtils.isEmpty(token)
        mBind.webView.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appSynchronizeDataEvent(token:$token)', {})") {}

    }

    /**
     * 获取由外部传递过来的网址和参数
     */
    private fun getIntentData() {
        // When false, the intent URL is used unchanged and none of the redirect parameters below
        // are added.
        val isNeedAddDeviceId = intent.getBooleanExtra("isNeedAddDeviceId", true)
        var url = intent.getStringExtra("url")
        val userId = MemberInfoManager.getDomainInfo()?.userId?.toString() ?: ""
        // Example: userId 42 gives "&tm_userId=42&mall_userId=42"; without a user it adds nothing.
        val UTM_USER_ID =
            if (userId.isEmpty()) "" else "&tm_userId=$userId" + "&mall_userId=$userId"
        if (isNeedAddDeviceId) {
            if (UnityShopProvider.isGray) {
                // Gray branch: each unified-shop cookie becomes "&name=value" appended to the
                // query string.
                var cookieStr = ""
                UnityShopProvider.unityShop?.cookieList?.forEach {
                    cookieStr += "&${it.cookieName}=${it.cookieValue}"
                }
                // zx_union is added only if the cookie text does not already contain the union key
                // and a mallUnionCode exists.
                if (!cookieStr.contains(EnvStoreProvider.cookieListKeyUnion.toString())) {
                    if (UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty().not()) {
                        cookieStr += "&zx_union=${UnityShopProvider.unityShop?.mallUnionCode}"
                    }
                }
                // Adds the token as zx_ut_<mallUnionCode> under the same kind of check, and only
                // when a token is present.
                if (!cookieStr.contains(EnvStoreProvider.cookieListKeyUt.toString())) {
                    if (UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty().not()) {
                        val token = MemberInfoManager.getDomainInfo()?.token
                        if (token.isNullOrEmpty().not()) {
                            cookieStr += "&zx_ut_${UnityShopProvider.unityShop?.mallUnionCode}=$token"
                        }
                    }
                }
                if (DevelopControlProvider.isNetGrayControlOpened) {
                    cookieStr += "&tag_group=gray"
                }
                // Gray URL: cropUrl joined directly to the redirect path, the intent URL encoded
                // into redirectUrl, then cookies, user ids and dfWebUnifyShop=true.
                val newUrl =
                    EnvStoreProvider.cropUrl + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&" +
                            "redirectUrl=" + URLEncoder.encode(StringUtils.replaceUrlChinese(url), "UTF-8") + cookieStr +
                            UTM_USER_ID + "&dfWebUnifyShop=true&unifyMall=1"
                url = newUrl
            } else {
                val token = MemberInfoManager.getDomainInfo()?.token
                var newUrl: String
                if (token.isNullOrEmpty()) {
                    // Non-gray URL: baseUrl plus "/" plus the redirect path; without a token no
                    // dfflone parameter is sent.
                    newUrl = EnvStoreProvider.baseUrl + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&" +
                            "redirectUrl=" + URLEncoder.encode(StringUtils.replaceUrlChinese(url), "UTF-8") + UTM_USER_ID + "&dfWebUnifyShop=false&unifyMall=1"
                } else {
                    newUrl = EnvStoreProvider.baseUrl + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&" +
                            "redirectUrl=" + URLEncoder.encode(StringUtils.replaceUrlChinese(url), "UTF-8") + "&dfflone=$token" + UTM_USER_ID + "&dfWebUnifyShop=false" + "&unifyMall=1"
                }
                // The gray tag always goes last, after all other parameters.
                if (DevelopControlProvider.isNetGrayControlOpened) {
                    newUrl += "&tag_group=gray"
                }
                url = newUrl
            }
        }
        mUrl = url
        isShowMenu = intent.getBooleanExtra("isShowMenu", true)
        loadingType = intent.getIntExtra(LoadingDelegate.loadingType, LoadingDelegate.typeModelLoading)
        // Gray mode shows the company union name and other modes a fixed name; an empty name
        // leaves the title blank for evaluateTitle to fill from document.title.
        var title =
            if (UnityShopProvider.isGray) {
                CompanyPlatformInfoProvider.companyInfo?.unionName
            } else {
                "示例商城"
            }
        if (title.isNullOrEmpty().not())
            setTopTitle(title)
    }

    /**
     * 设置头部title
     */
    private fun setTopTitle(title: String?) {
        mBind.tvTitle.text = title
    }


    private fun initView() {
        if (!isShowMenu) {
            mBind.ivMenu.visibility = View.GONE
        }

        // The view model receives the settings object and configures it.
        VM.process(WebViewPageEvent.SetWebSetting(mBind.webView.settings))

        // Video parameters are sent only when the X5 extension is available; the Bundle keys are
        // passed as-is to invokeMiscMethod.
        if (mBind.webView.x5WebViewExtension != null) {
            val data = Bundle()
            // 控制全屏
            data.putBoolean("standardFullScreen", false)

            data.putBoolean("supportLiteWnd", false)

            data.putInt("DefaultVideoScreen", 1)

            mBind.webView.x5WebViewExtension?.invokeMiscMethod("setVideoParams",data)
        }

        mBind.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mBind.webView.webViewClient = BFDWebViewClient(this)
        // Progress callbacks from the chrome client drive the top progress bar.
        mBind.webView.webChromeClient = BFDWebChromeClient(this).also {
            it.setProgressMove { process -> setProgressMove(process) }
        }

        // The "normal_web" tag is the same value jsCallReLogin checks, and the bridge is exposed
        // to page scripts as window.android.
        val jsObject = JSBridgeInterface(this, this.mBind.webView, true, "normal_web")
        mBind.webView.addJavascriptInterface(jsObject, "android")
    }

    /**
     * 设置加载进度
     */
    private fun setProgressMove(process: Int) {
        // Example: 45 shows the bar at 0.45; 100 hides it, with the percent set to 1.0.
        if (process == 100) {
            mBind.progress.isVisible = false
        } else {
            mBind.progress.isVisible = true
        }
        mBind.progress.setSmoothPercent((process / 100.0).toFloat())
    }

    fun loadUrl(){
        showContent()
        mBind.webView.loadUrl(mUrl)
        // The full redirect URL is recorded in a custom trace under DFW302RedirectUrl.
        val map = hashMapOf("DFW302RedirectUrl" to mUrl.toString())
        OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "302Redirect", map)
    }

    override fun hideWebviewLoading(){
        // Any value other than the three known types, such as -1, hides nothing.
        when (loadingType) {
            LoadingDelegate.typeModelLoading ->
                hideDfModelLoading()
            LoadingDelegate.typeFullLoading ->
                hideFullWithIpLoading()
            LoadingDelegate.typePartLoading ->
                hidePartNoIpLoading()
        }
    }

    /**
     * 重新加载url
     */
    private fun reloadUrl() {
        // Unlike event_reload_url, which reloads the current page, this reloads the starting URL
        // after refreshing cookies and syncing the token.
        showContent()
        MaxCookiesManager.refreshCookies()
        sysTokenDispatchEvent()
        mBind.webView.loadUrl(mUrl)
    }

    private fun initData() {
        // Offline shows the failure state and leaves loading to the retry button;
        // launchWhenStarted delays the load until the activity is at least started.
        if (!NetworkUtils.isConnected()) {
            showFailure()
        } else {
            lifecycleScope.launchWhenStarted {
                loadUrl()
            }
        }
    }

    private fun initListener() {
        //返回
        mBind.ivBack.setOnClickListener {
            // The back icon finishes directly when there is no history; otherwise it lets the page
            // decide via jsBackPress.
            if (!mBind.webView.canGoBack())
                finish()
            else {
                jsBackPress()
            }
        }
        //关闭
        mBind.ivFinish.setOnClickListener {
            finish()
        }
        //菜单
        mBind.ivMenu.setOnClickListener {
            doMenuClick()
        }
        LiveEventBus.get("JSBusKey_SetTitle", String::class.java).observe(this) {
            it?.let {
                setTopTitle(it)
            }
        }
        // When the page signals loading finished, the token is synced, debug consoles are injected
        // if their toggles are on, and an empty title is filled.
        LiveEventBus.get("JSBusKey_webShowLoadingFinish", Int::class.java).observe(this) {
            sysTokenDispatchEvent()
            evaluateConsoleLog()
            evaluateErrorLog()
            evaluateTitle()
        }
        // The page asked native code to go back, so no JS query is made.
        LiveEventBus.get("JSBusKey_jsBack", Int::class.java).observe(this) {
            jsBack()
        }
        LiveEventBus.get("Event_webview_refresh", Int::class.java).observe(this) {
            reloadUrl()
        }
        LiveEventBus.get("Event_dissmiss_pop", Int::class.java).observe(this) {
            // Dismisses the menu popup only if it has been created and is showing.
            pop?.let {
                if (it.isShow) {
                    it.dismiss()
                }
            }
        }
        // Reloads the current page rather than the starting URL.
        LiveEventBus.get("event_reload_url", Boolean::class.java).observe(this) {
            MaxCookiesManager.refreshCookies()
            sysTokenDispatchEvent()
            mBind.webView.reload()
        }
        // Navigates one step back, or closes the activity when there is no history.
        LiveEventBus.get("event_go_back", Boolean::class.java).observe(this) {
            MaxCookiesManager.refreshCookies()
            sysTokenDispatchEvent()
            if (mBind.webView.canGoBack()) {
                mBind.webView.goBack()
            } else {
                finish()
            }
        }

        LiveEventBus.get("JSBusKey_webShowLoaderror", Int::class.java).observe(this) {
            showFailure()
        }

        // Downloads are handed to another app through ACTION_VIEW with only the URL; the other
        // callback parameters are unused.
        mBind.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength -> //使用intent打开系统浏览器下载
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        // Web contents debugging follows the app's debuggable flag; the setting is static, so it
        // covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        mBind.webView.setOnLongClickListener {
            // The listener's result decides whether the long press is consumed; see doOnLongClick.
            doOnLongClick()
        }
        LiveEventBus.get("event_tied_card_result",String::class.java).observe(this){
            // Any non-empty card-binding result closes the page.
            if(it.isNullOrEmpty().not()){finish()}
        }

    }

    private fun evaluateTitle() {
        val title = mBind.tvTitle.text
        // Only fills an empty title; evaluateJavascript returns a JSON string, so "\"Cart\""
        // becomes Cart once every quote is removed.
        if (title.isNullOrEmpty()) {
            mBind.webView.evaluateJavascript("window.document.title") {
                val content = it?.replace("\"", "")
                if (content.isNullOrEmpty().not()) {
                    setTopTitle(content)
                }
            }
        }
    }

    override fun onBackPressed() {
        // System back always asks the page first, even when there is no history, whereas the back
        // icon finishes directly in that case.
        jsBackPress()
    }

    fun showClose() {
        mBind.ivFinish.visibility = View.VISIBLE
    }

    fun hideClose() {
        mBind.ivFinish.visibility = View.INVISIBLE
    }


    //延迟判断是否显示关闭按钮
    private fun isShowCLose(){
        // The 1000 ms wait lets goBack settle before the history is checked; no history hides the
        // close icon, otherwise it is shown.
        mBind.webView.postDelayed({
            if (!mBind.webView.canGoBack()) {
                hideClose()
            } else {
                showClose()
            }
        }, 1000)
    }

    //处理关闭页面按钮和返回按钮
    private fun jsBackPress() {
        mBind.webView.evaluateJavascript(getJsBackStr()) {
            // The script returns the page's decision: "0" with or without quotes, "null" or null
            // means native handles the back; any other value means the page already handled it.
            if ("\"0\"" == it || "0" == it || it == null || "null" == it) {
                if (!mBind.webView.canGoBack()) {
                    finish()
                } else {
                    //需要判断关闭x的展示与否
                    mBind.webView.goBack()
                    isShowCLose()
                    // The go-back event is sent 500 ms after goBack so the previous page can
                    // receive it.
                    lifecycleScope.launch {
                        delay(500)
                        appPageWillGoBackEvent()
                    }
                }
            }
        }
    }

    /**
     * 调用js后退方法
     */
    private fun jsBack() {
        if (!mBind.webView.canGoBack()) {
            finish()
        } else {
            mBind.webView.goBack()
            lifecycleScope.launch {
                delay(500)
                appPageWillGoBackEvent()
            }
        }
    }

    override fun finish() {
        // Every close path goes through here: the cart is told to refresh and the location
        // baseline is removed, so the next page records a fresh one.
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(true)
        runCatching { MMKVHelper.getInstance().remove(MMKVKeys.RECORD_THE_FIRST_LOCATION_PERMISSION) }
        super.finish()
    }

    fun appPageWillGoBackEvent(){
        mBind.webView.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appPageWillGoBackEvent', {})") {}
    }

    /**
     * Created on the first menu click and reused afterwards, so its cart count is the one from
     * creation time.
     */
    var pop: BasePopupView? = null

    /**
     * 处理点击菜单
     */
    private fun doMenuClick() {
        // The request's result arrives later through renderViewEffect and the LiveEventBus count
        // event; the popup is built with cartCount as it is now.
        VM.process(WebViewPageEvent.CartCountEvent)
        if (pop == null) {
            pop = WebviewMenuPop(this@DFWebViewActivity, cartCount)
            XPopup.Builder(this@DFWebViewActivity)
                .autoDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(pop)
                .show()
        } else {
            pop!!.let {
                it.show()
            }
        }
    }

    private fun doOnLongClick(): Boolean {
        var result = false
        val hitTestResult = mBind.webView.hitTestResult
        // Only image hits are consumed (returning true); hitTestResult.extra then holds the image
        // URL.
        if (hitTestResult != null && (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            result = true
            // 获取点击的图片地址
            val downloadUrl = hitTestResult.extra
            checkDownPermission(downloadUrl)
        }
        return result
    }

    /**
     * 权限申请
     */
    private fun checkDownPermission(downloadUrl: String) {
        if (TextUtils.isEmpty(downloadUrl)) return
        // With both storage permissions granted the save dialog opens at once; otherwise a tips
        // popup is shown first and the request follows.
        if (PermissionX.isGranted(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && PermissionX.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            this.showSelectPopup(downloadUrl)
        } else {
            var mTipsPopup: PositionPopupView? = null
            val loadSuccess = runCatching {
                mTipsPopup = PermissionTipsPopup.Builder(this@DFWebViewActivity)
                    .setTitle(getString(R.string.text_permission_tip_cache_key))
                    .setContent(getString(R.string.text_permission_tip_cache_value))
                    .setTouchOutside(true)
                    .show()

            }.isSuccess

            // The permission request starts only if the tips popup was built and shown without an
            // exception.
            if (loadSuccess) {
                PermissionX.init(this@DFWebViewActivity).permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                    .onForwardToSettings { scope, deniedList ->
                        mTipsPopup?.dismiss()

                        // Permanently denied permissions lead to a dialog that sends the user to
                        // system settings.
                        scope.showForwardToSettingsDialog(
                            OnForwardToSettingsDialog(
                                this,
                                deniedList,
                                "请在设置中，开启媒体和文件\n权限",
                                "去设置",
                                "取消"
                            )
                        )
                    }
                    .request { allGranted, _, _ ->
                        mTipsPopup?.dismiss()
                        // Only a full grant opens the save dialog; a partial denial does nothing.
                        if (allGranted) {
                            showSelectPopup(downloadUrl)
                        }
                    }
            }

        }
    }

    /**
     * 弹出图片保存选择框
     */
    private fun showSelectPopup(downloadUrl: String) {
        // A second empty check, because this dialog is also opened directly when permissions are
        // already held.
        if (TextUtils.isEmpty(downloadUrl)) return
        XPopup.Builder(this)
            .autoDismiss(true)
            .dismissOnTouchOutside(true)
            .asCustom(WebImageDownLoadPopup(this) {
                // Saving starts only when the user confirms in the popup.
                DownLoadUtils.saveImage(this, downloadUrl)
            })
            .show()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        // Main-thread subscriber; events with no origin or of any other type are ignored.
        val originEvent = event.originEvent ?: return
        if (originEvent is JSCallReLoginEvent) {
            jsCallReLogin(event)
        }
    }

    private fun jsCallReLogin(event: GenericsEvent<*>) {
        val jsCallReLoginEvent = event.originEvent as JSCallReLoginEvent
        // Only relogins raised by this page's bridge, tagged "normal_web", are traced.
        if (TextUtils.equals("normal_web", jsCallReLoginEvent.callFrom)) {
            uploadReLoginTrace()
        }
    }

    //上传重新登录trace
    private fun uploadReLoginTrace() {
        // Each check stops early: not logged in, no history, or no cookie for the last page means
        // no span is created.
        if (!MemberInfoManager.isLogin()) return
        val histories = getBackForwardList()
        if (histories.isEmpty()) return
        val cookie = getAllCookies(histories)
        if (TextUtils.isEmpty(cookie)) return
        val tracer = GlobalOpenTelemetry.getTracer("max-app-web")
        val myspan = tracer.spanBuilder("relogin").setSpanKind(SpanKind.CLIENT).startSpan()
        myspan.setAttribute("reLoginType", "h5")
        myspan.setAttribute("deployment.environment", EnvStoreProvider.getEnvType().k)
        myspan.setAttribute("pageData", Gson().toJson(histories.map { it.substringBefore("?") }))
        // Only cookie names are kept, e.g. "a=1; b=2" becomes "a;b".
        myspan.setAttribute("cookie", cookie.split(";").joinToString(";") { it.substringBefore("=").trim() })
        // The span stays open until the page returns its trace span id; onSpanIdReceive ends it.
        mBind.webView.evaluateJavascript("window.__DFZipkinWebTraceId.spanId") { spanId ->
            onSpanIdReceive(spanId, myspan)
        }
    }

    //获取当前webView的页面历史，返回arrayList
    private fun getBackForwardList(): ArrayList<String> {
        val backlist: WebBackForwardList
        var currentItem: WebHistoryItem
        val list = ArrayList<String>()
        val info = MemberInfoManager.getDomainInfo()
        // Returns an empty list without a token, which makes uploadReLoginTrace stop.
        if (TextUtils.isEmpty(info?.token)) return list //未登录不需要记录页面历史
        backlist = mBind.webView.copyBackForwardList()
        // Collects the history URLs in index order from a copied history list.
        for (i in 0 until backlist.size) {
            currentItem = mBind.webView.copyBackForwardList().getItemAtIndex(i)
            list.add(currentItem.url)
        }
        return list
    }

    //获取当前webView最后一个页面url的cookie
    private fun getAllCookies(histories: ArrayList<String>): String {
        if (histories.isEmpty())
            return ""
        var cookie = ""
        // Reads the cookie of the entry at the highest index of the list.
        val index = histories.size - 1
        val lastUrl = histories[index]
        if (!TextUtils.isEmpty(lastUrl)) {
            cookie = CookieManager.getInstance().getCookie(lastUrl) ?: ""
        }
        return cookie
    }

    /**
     * 设置trace数据返回会用
     */
    private fun onSpanIdReceive(spanId: String, span: Span) {
        // An empty id is stored as ""; runCatching keeps a failed attribute or end call from
        // crashing the callback.
        runCatching {
            if (TextUtils.isEmpty(spanId)) {
                span.setAttribute("fromPageTrace", "")
            } else {
                span.setAttribute("fromPageTrace", spanId)
            }
            span.end()
        }

    }

    private fun evaluateErrorLog() {
        // The eruda asset is read on the IO dispatcher and evaluated on the main thread, and only
        // while its control toggle is on.
        if (!DevelopControlProvider.isWebErrorControlOpened) {
            return
        }
        lifecycleScope.launch {
            val erudaJsContent = withContext(Dispatchers.IO) {
                readFileToStringFromAssets("eruda.js")
            }
            withContext(Dispatchers.Main) {
                mBind.webView.evaluateJavascript(erudaJsContent, null)
            }
        }
    }

    private fun evaluateConsoleLog() {
        // Same flow as evaluateErrorLog, for the vConsole asset behind its own toggle.
        if (!DevelopControlProvider.isWebConsoleControlOpened) {
            return
        }
        lifecycleScope.launch {
            val vConsoleJsContent = withContext(Dispatchers.IO) {
                readFileToStringFromAssets("vconsole.js")
            }
            withContext(Dispatchers.Main) {
                mBind.webView.evaluateJavascript(vConsoleJsContent, null)
            }
        }
    }

    fun readFileToStringFromAssets(fileName: String): String {
        val stringBuilder = StringBuilder()
        val assetManager = assets
        // Lines are appended without separators; a missing asset or a read error returns whatever
        // was read so far, which can be empty.
        runCatching {
            val bufferedReader = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        }
        return stringBuilder.toString().toByteArray().toString(charset = Charsets.UTF_8)
    }

    private fun doesTheUserHaveLocationNeed(): Boolean {
        // True only when both location permissions are granted and the device location service is
        // on.
        return (PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && LocationUtils.locationServiceEnable(this))
    }

    //页面返回时由js判断是否使用h5自身的历史返回
    private fun getJsBackStr(): String {
        // Defines window.__dfwAppGobackFunc once per page and calls it; it returns the page's
        // isUseH5Historyback answer, or '0' when dfwAppclass is absent.
        return "if(!window.__dfwAppGobackFunc) { \n window.__dfwAppGobackFunc = function() { \n if(window.dfwAppclass) { \n return dfwAppclass.DFWUtils.isUseH5Historyback(); \n }else { \n return '0'; \n } \n } \n} \nwindow.__dfwAppGobackFunc()"
    }
}
