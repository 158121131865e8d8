/*
 * Hosts the category page in an X5 WebView inside an MVI loading fragment. It builds a redirect
 * URL carrying the device id, the city and either unified-shop cookies or the login token, loads
 * it, and switches between loading, content and no-network views as load results arrive over
 * LiveEventBus. Setup runs once in onViewCreated in a fixed order, and every onResume reloads the
 * current page. Long presses on images go through a storage-permission prompt to a save popup. A
 * JS re-login request tagged "category_web" arrives over EventBus while the fragment is started
 * and is recorded as an OpenTelemetry span with the WebView history and the cookie names.
 */
package com.alvito.maxstore.mod.category.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.NetworkUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MaxCookiesManager
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.client.BFDWebChromeClient
import com.alvito.maxstore.lib.webview.config.HandlerPathCollect
import com.alvito.maxstore.lib.webview.event.JSCallReLoginEvent
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.ui.WebImageDownLoadPopup
import com.alvito.maxstore.lib.webview.utils.DownLoadUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.databinding.CategoryIndexWebFragmentBinding
import com.alvito.maxstore.mod.category.effect.CategoryWebEffect
import com.alvito.maxstore.mod.category.effect.CategoryWebEvent
import com.alvito.maxstore.mod.category.effect.CategoryWebState
import com.alvito.maxstore.mod.category.vm.CategoryWebVM
import com.alvito.maxstore.mod.category.web.CategoryWebViewClient
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebView
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanKind
import java.net.URLEncoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 分类Web
 */
class CategoryIndexWebFragment : LoadingMviFragment<CategoryWebState, CategoryWebEffect, CategoryWebEvent, CategoryWebVM,
        CategoryIndexWebFragmentBinding>() {

    /**
     * Renames the JVM getter, because a property named VM would otherwise compile to getVM() and
     * clash with the getVM() override below.
     */
    @get:JvmName("viewModelOf")
    private val VM by viewModels<CategoryWebVM>()
    /**
     * The base MVI fragment reaches the view model only through this override, so events sent by
     * VM.process and by the base class go to the same instance.
     */
    override fun getVM(): CategoryWebVM = VM

    /**
     * Built once by initData; webLoadUrl, the pull-to-refresh listener and the retry button all
     * load this same string.
     */
    private var mURL: String? = null

    /**
     * Web加载状态
     */
    var mLoadingState = false
    /**
     * Set to true on every pause.
     */
    var mHasShowedPage = false

    /**
     * 进入页面的时间戳
     */
    private var enterActivityTime: Long = 0

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = CategoryIndexWebFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Order matters: cookies are refreshed before anything loads, the WebView gets its clients and
     * settings before initData calls loadUrl, and listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MaxCookiesManager.refreshCookies()
        HandlerPathCollect.init()
        initView()
        judgeDeviceIdIsEmpty()
        initData()
        initListener()
    }

    /**
     * Asks the view model for a device id when either the MMKV-cached value or
     * CMSPageConfig.dfDeviceid is empty; initData then reads CMSPageConfig.dfDeviceid as it stands
     * at that moment.
     */
    private fun judgeDeviceIdIsEmpty() {
        val deviceId =
            MMKVHelper.getInstance().getString("store_mmkv_key_deviceid")
        if (deviceId.isNullOrEmpty() || CMSPageConfig.dfDeviceid.isEmpty()) {
            VM.process(CategoryWebEvent.GetDeviceId)
        }
    }

    /**
     * Registration lasts only between onStart and onStop, so re-login events posted while the
     * fragment is stopped never reach onMessageEvent.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the visit timer that onPause reports.
        enterActivityTime = System.currentTimeMillis()
        ImmersionBar.with(this)
                .barColor(R.color.col_ffffff)
                .navigationBarColor(R.color.col_00000000)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init()
        // Only warns; the reload below still runs, and its failure reaches the no-network view
        // through the loading-finish event.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(requireContext(), "网络异常，请稍后重试")
        }
        // Runs on every resume, including the first one right after initData's loadUrl, so
        // returning to the tab refreshes whatever page the WebView currently shows.
        webReload()
    }

    override fun onPause() {
        super.onPause()
        mHasShowedPage = true
        Tracking.visitedPagePoints(TrackingNames.Pages.categoryPage.value,
            TrackingNames.Pages.categoryPage.value, enterActivityTime)
        enterActivityTime = System.currentTimeMillis()
    }

    private fun initView() {
        VM.process(CategoryWebEvent.SetWebSetting(mBind.webView.settings))
        // The extension object is present only when the X5 core is in use, so the video parameters
        // are sent only in that case.
        if (mBind.webView.x5WebViewExtension != null) {
            val data = Bundle()
            //以下两个跟全屏播放和小窗口模式播放有关
            data.putBoolean("standardFullScreen", false) //true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", false) //false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 1) //1：以页面内开始播放，2：以全屏开始播放
            mBind.webView.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
        }
        /**
         * webviewclient与webview相关设置
         */
        mBind.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        mBind.webView.webViewClient = CategoryWebViewClient()

        val webView = mBind.webView
        // The chrome client and the JS bridge both need the host activity, and the cast throws if
        // it is not an AppCompatActivity.
        mBind.webView.setWebChromeClient(BFDWebChromeClient(requireActivity() as AppCompatActivity))
        //绑定android和js交互接口
        webView.addJavascriptInterface(JSBridgeInterface(requireActivity() as AppCompatActivity, webView, false, "category_web"), "android")
    }

    private fun initData() {
        // Uses 145 when no city is cached.
        val cityID = if (MemberInfoManager.getCacheCityInfo()?.cityId == null) {
            145L
        } else {
            MemberInfoManager.getCacheCityInfo()?.cityId
        }
        // Gray path: each unified-shop cookie is added as an extra query parameter after the
        // encoded redirectUrl. For example, cookies x=1 and y=2 give "&x=1&y=2".
        val strWebUrl = if (UnityShopProvider.isGray()) {
            var cookies = ""
            //拼接Cookie
            UnityShopProvider.getUnityShop()?.cookieList?.forEach {
                cookies = "$cookies&${it.cookieName}=${it.cookieValue}"
            }
            //组装union
            if (!cookies.contains(EnvStoreProvider.getCookieListKeyUnion().toString())) {
                if (!UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty()) {
                    cookies = "$cookies&zx_union=" + UnityShopProvider.getUnityShop()?.mallUnionCode
                }
            }
            //组装token
            if (!cookies.contains(EnvStoreProvider.getCookieListKeyUt().toString())) {
                if (!UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty()) {
                    if (!MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty()) {
                        cookies = "$cookies&zx_ut_" + UnityShopProvider.getUnityShop()?.mallUnionCode + "=" + MemberInfoManager.getDomainInfo()?.token
                    }
                }
            }
            //灰度标
            if (DevelopControlProvider.isNetGrayControlOpened()) {
                cookies = "$cookies&tag_group=gray"
            }
            "${EnvStoreProvider.getCropUrl()}${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                URLEncoder.encode(StringUtils.replaceUrlChinese(EnvStoreProvider.getCropUrl() + "shopMall/sort?city=" + cityID), "UTF-8")
            }$cookies&dfWebUnifyShop=true"
        } else {
            // Non-gray path: the login token is appended as dfflone only when it is non-empty, and
            // dfWebUnifyShop is false in both branches.
            val dfflone = MemberInfoManager.getDomainInfo()?.token
            var tempUrl: String
            if (dfflone.isNullOrEmpty()) {
                tempUrl = "${EnvStoreProvider.getBaseUrl()}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                    URLEncoder.encode(StringUtils.replaceUrlChinese(EnvStoreProvider.getBaseUrl() + "/shopMall/sort?city=" + cityID), "UTF-8")
                }&dfWebUnifyShop=false"
            } else {
                tempUrl = "${EnvStoreProvider.getBaseUrl()}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                    URLEncoder.encode(StringUtils.replaceUrlChinese(EnvStoreProvider.getBaseUrl() + "/shopMall/sort?city=" + cityID), "UTF-8")
                }&dfflone=$dfflone&dfWebUnifyShop=false"
            }
            //灰度标
            if (DevelopControlProvider.isNetGrayControlOpened()) {
                tempUrl = "$tempUrl&tag_group=gray"
            }
            tempUrl
        }
        mURL = strWebUrl
        webLoadUrl()
    }

    private fun initListener() {
        // Pull-to-refresh reloads the original URL from initData and does not reload the current
        // page.
        mBind.refreshLayout.setOnRefreshListener {
            webLoadUrl()
        }
        //web状态
        LiveEventBus.get("category_web_loading_finish", Boolean::class.java).observe(
            this) {
            mLoadingState = it
            if (it) {
                showContent()
            } else {
                showNoNetFailure()
            }
        }
        LiveEventBus.get(
            "Event_Shopping_cart_back", Int::class.java).observe(
            this) {
            jsBack()
        }
        //重新加载
        LiveEventBus.get("event_reload_url", Boolean::class.java).observe(
            this) {
            //重新刷新Cookies
            MaxCookiesManager.refreshCookies()
            webReload()
        }
        LiveEventBus.get("event_go_back", Boolean::class.java).observe(
            this) {
            //重新刷新Cookies
            MaxCookiesManager.refreshCookies()
            jsBack()
        }
        // Downloads are never handled in the WebView; the URL is passed to an external activity
        // that can open it.
        mBind.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            val contentUrl: Uri = Uri.parse(url)
            intent.setData(contentUrl)
            startActivity(intent)
        }
        // Remote debugging is turned on only for debuggable builds. The call is static, so it
        // applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        mBind.webView.setOnLongClickListener {
            // Hit types 8 and 5 are the two codes marked here as image types; for them, extra
            // holds the image URL and the long press is consumed, while any other type returns
            // false so the default handling runs.
            val result = mBind.webView.hitTestResult
            return@setOnLongClickListener when (result.type) {
                8 -> { //图片类型
                    val extra = result.extra
                    checkDownPermission(extra)
                    true
                }
                5 -> { //图片类型
                    val extra = result.extra
                    checkDownPermission(extra)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }


    override fun onRetryBtnClick() {
        webLoadUrl()
    }

    override fun renderViewEffect(eff: CategoryWebEffect) {
        Log.i("", "")
    }

    /**
     * 校验是否具有读取sdcard的权限
     */
    private fun checkDownPermission(extra: String) {
        // The tip popup explains the permission request and stays open until the request callback
        // dismisses it, whether or not access is granted.
        var mPermissionTipsPopup: PositionPopupView? = null
        //展示权限提示的弹窗
        val result = runCatching {
            mPermissionTipsPopup =
                PermissionTipsPopup.Builder(requireContext()).setTitle(activity?.getString(R.string.text_permission_tip_cache_key)).setContent(
                    activity?.getString(R.string.text_permission_tip_cache_value)).setTouchOutside(
                    true).show()
        }
        // The permission request runs only if showing the tip popup did not throw; if it did
        // throw, the long press does nothing.
        result.onSuccess {
            /**
             * 申请读写存储权限
             */
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).request { allGranted, _, _ ->
                mPermissionTipsPopup?.dismiss()
                // The save popup appears only when both storage permissions are granted.
                if (allGranted) {
                    showSelectPopup(extra)
                }
            }
        }

    }

    /**
     * 展示下载图片弹窗
     */
    private fun showSelectPopup(extra: String) {
        XPopup.Builder(requireContext()).autoDismiss(true).dismissOnTouchOutside(true).asCustom(
            WebImageDownLoadPopup(requireContext()) {
                //点击保存，保存图片
                DownLoadUtils.saveImage(requireActivity(), extra)
            }).show()
    }


    private fun jsBack() {
        // Does nothing on the first history entry, so the back event never leaves the WebView.
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack()
        }
    }

    private fun webLoadUrl() {
        mBind.webView.loadUrl(mURL)
        // The client's loading flag is set before the loading view is shown, so both mark the same
        // load as in progress.
        CategoryWebViewClient.mLoadingState = true
        showPageLoading()
    }


    private fun webReload() {
        mBind.webView.reload()
        CategoryWebViewClient.mLoadingState = true
        showPageLoading()
    }


    /**
     * Delivered on the main thread because the handler reads WebView history and runs JavaScript.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        if (event.originEvent == null) {
            return
        }
        // Only JSCallReLoginEvent is handled; other wrapped events are ignored.
        if (event.originEvent is JSCallReLoginEvent) {
            jsCallReLogin(event)
        }
    }

    /**
     * JS调用重新登录
     *
     * @param event
     */
    private fun jsCallReLogin(event: GenericsEvent<*>) {
        val jsCallReLoginEvent = event.originEvent as JSCallReLoginEvent
        // Only re-login calls raised by this fragment's own bridge are traced, not those from
        // other WebViews.
        if (TextUtils.equals("category_web", jsCallReLoginEvent.callFrom)) {
            uploadReLoginTrace()
        }

    }


    /**
     * No span is started unless the user is logged in, the history is non-empty and the last
     * history URL has cookies.
     */
    private fun uploadReLoginTrace() {
        if (!MemberInfoManager.isLogin()) {
            return
        }
        val pageDataHistories = getBackForwardList()
        if (pageDataHistories.isEmpty()) {
            return
        }
        val cookies = getAllCookies(pageDataHistories)
        if (TextUtils.isEmpty(cookies)) {
            return
        }
        val span = GlobalOpenTelemetry.getTracer("max-app-web")
                .spanBuilder("relogin")
                .setSpanKind(SpanKind.CLIENT)
                .startSpan()
        span.setAttribute("reloginType", "h5")
        span.setAttribute("deployment.environment", EnvStoreProvider.getEnvType().k)
        span.setAttribute("pageData", Gson().toJson(pageDataHistories.map { it.substringBefore("?") }))
        // Only cookie names are kept: "a=1; b=2" becomes "a;b".
        span.setAttribute("cookie", cookies.split(";").joinToString(";") { it.substringBefore("=").trim() })

        // The span ends only inside this callback, after the page's own trace span id has been
        // read.
        mBind.webView.evaluateJavascript("window.__DFZipkinWebTraceId.spanId") { spanId ->
            onSpanIdReceive(spanId, span)
        }
    }

    private fun getBackForwardList(): ArrayList<String> {
        val pageDataHistories = ArrayList<String>()
        val token = MemberInfoManager.getDomainInfo()
        // Returns an empty list when there is no token, which makes uploadReLoginTrace stop early.
        if (TextUtils.isEmpty(token?.token)) {
            return pageDataHistories
        }
        for (i in 0 until mBind.webView.copyBackForwardList().size) {
            pageDataHistories.add(mBind.webView.copyBackForwardList().getItemAtIndex(i).url)
        }
        return pageDataHistories
    }

    private fun getAllCookies(pageDataHistories: ArrayList<String>): String {
        if (pageDataHistories.isEmpty()) {
            return ""
        }
        // Reads cookies only for the final entry of the copied back-forward list.
        val lastUrl = pageDataHistories[pageDataHistories.size - 1]
        var cookies = ""
        if (!TextUtils.isEmpty(lastUrl)) {
            val cookieManager: CookieManager = CookieManager.getInstance()
            // 获取url下所有Cookie
            cookies = cookieManager.getCookie(lastUrl) ?: ""
        }
        return cookies
    }

    private fun onSpanIdReceive(spanId: String, span: Span) {
        // Any exception here is swallowed. If it is thrown before span.end(), the span is not
        // ended.
        runCatching {
            //spanId 来自web的traceid
            if (TextUtils.isEmpty(spanId)) {
                span.setAttribute("fromPageTrace", "")
            } else {
                span.setAttribute("fromPageTrace", spanId)
            }
            span.end()
        }
    }
}
