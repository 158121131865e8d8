/*
 * Shows the shopping cart as a web page inside an X5 WebView. It builds a redirect URL from the
 * environment, cached city, device id and login token, plus shop cookies in gray shop mode.
 * onViewCreated sets up the WebView and the JS bridge, builds the URL and hooks up listeners. Each
 * resume with a logged-in member loads the page, and mHasLoadUrl decides between a first loadUrl
 * and later reloads. The login button, LiveEventBus messages and an EventBus subscription (active
 * from onStart to onStop) trigger reloads, back steps and a relogin trace span.
 */
package com.alvito.maxstore.mod.shoppingcart

import android.Manifest
import android.annotation.SuppressLint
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
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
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
import com.alvito.maxstore.mod.shoppingcart.databinding.ShopcartIndexWebFragmentBinding
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebEffect
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebEvent
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebState
import com.alvito.maxstore.mod.shoppingcart.vm.ShoppingCartWebVM
import com.alvito.maxstore.mod.shoppingcart.web.ShoppingCartWebViewClient
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent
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

class ShoppingCartWebFragment :
    LoadingMviFragment<ShoppingCartWebState, ShoppingCartWebEffect, ShoppingCartWebEvent, ShoppingCartWebVM, ShopcartIndexWebFragmentBinding>() {
    /**
     * Set on every resume and reset after onPause reports it, so each visit report counts from the
     * last resume or pause.
     */
    private var enterActivityTime = 0L
    /**
     * Stays false until the first load, after which load requests become reload(), so the WebView
     * refreshes whatever page it now shows instead of going back to mURL.
     */
    private var mHasLoadUrl = false
    /**
     * Assigned in initData during onViewCreated; the no-argument webLoadUrl used by
     * pull-to-refresh reads it, so initData must run before any refresh.
     */
    lateinit var mURL: String

    /**
     * Fills mBind, which every other method uses, so this must run before onViewCreated.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = ShopcartIndexWebFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    val vm: ShoppingCartWebVM by viewModels()
    override fun getVM(): ShoppingCartWebVM = vm

    /**
     * initView must attach the clients and the JS bridge before initData can load the page;
     * cookies are refreshed first so the first request carries them.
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
     * Builds mURL once, then, if logged in, replaces it with getCurrentWebviewUrl, which has the
     * same shape but passes the target through StringUtils.replaceUrlChinese and encodes it
     * explicitly as UTF-8.
     */
    private fun initData() {
        // Falls back to 145 when no city is cached.
        val districtId: Long =
            MemberInfoManager.getCacheCityInfo()?.cityId ?: 145
        // Gray shop mode: each shop cookie becomes a top-level query pair placed after the encoded
        // redirectUrl, e.g. cookies (a,1),(b,2) give "&a=1&b=2".
        mURL = if (UnityShopProvider.isGray) {
            var cookies = ""
            UnityShopProvider.unityShop?.cookieList?.let {
                for (cookie in it) {
                    cookies = "$cookies&${cookie.cookieName}=${cookie.cookieValue}"
                }
            }
            // The union pair is added only when the built string doesn't already contain the key's
            // text and a mall union code exists.
            if (!cookies.contains(EnvStoreProvider.cookieListKeyUnion.toString())) {
                if (!UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty()) {
                    cookies = "$cookies&zx_union=${UnityShopProvider.unityShop?.mallUnionCode}"
                }
            }
            // Needs both a union code and a token; the key embeds the code, e.g. code "U1" and
            // token "t" give "&zx_ut_U1=t".
            if (!cookies.contains(EnvStoreProvider.cookieListKeyUt.toString())) {
                if (!UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty()
                    && !MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty()
                ) {
                    cookies =
                        "$cookies&zx_ut_${UnityShopProvider.unityShop?.mallUnionCode}=${MemberInfoManager.getDomainInfo()?.token}"
                }
            }
            // In this branch the gray tag goes into the cookie segment, ahead of
            // "&dfWebUnifyShop=true".
            if (DevelopControlProvider.isNetGrayControlOpened) {
                cookies += "&tag_group=gray"
            }

            "${EnvStoreProvider.cropUrl}${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                    "${URLEncoder.encode("${EnvStoreProvider.cropUrl}tmall/shopping/cart?city=${districtId}")}" +
                    "${cookies}&dfWebUnifyShop=true"
        } else {
            // Non-gray mode: dfflone carries the token only when it is non-empty; cropUrl above is
            // joined without a slash, while baseUrl here gets "/" inserted.
            var token = MemberInfoManager.getDomainInfo()?.token
            mURL = if (token.isNullOrEmpty()) {
                "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                        "${URLEncoder.encode("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}")}&dfWebUnifyShop=false"
            } else {
                "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                        "${URLEncoder.encode("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}")}&dfflone=${token}&dfWebUnifyShop=false"
            }
            if (DevelopControlProvider.isNetGrayControlOpened) {
                mURL += "&tag_group=gray"
            }
            mURL
        }
        // The login prompt overlay shows only while logged out; logged out, no page is loaded.
        if (MemberInfoManager.isLogin()) mBind.llUnLogin.visibility = View.GONE
        else mBind.llUnLogin.visibility = View.VISIBLE

        // First logged-in call navigates to a freshly built URL; later calls just reload the
        // current page.
        if (MemberInfoManager.isLogin()) {
            if (!mHasLoadUrl) {
                mHasLoadUrl = true
                mURL = getCurrentWebviewUrl()
                MaxCookiesManager.refreshCookies()
                webLoadUrl(mURL)
            } else webReload()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("TAG-----", "onHiddenChanged")
    }

    override fun getUserVisibleHint(): Boolean {
        return super.getUserVisibleHint()
    }

    /**
     * Asks the view model for a device id when either the MMKV copy or CMSPageConfig.dfDeviceid is
     * empty; the URL built afterwards reads dfDeviceid as it is at that moment.
     */
    private fun judgeDeviceIdIsEmpty() {
        val deviceId =
            MMKVHelper.getInstance().getString("store_mmkv_key_deviceid")

        if (deviceId.isNullOrEmpty() || CMSPageConfig.dfDeviceid.isEmpty()) {
            vm.process(ShoppingCartWebEvent.GetDeviceId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so onMessageEvent only receives events while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun showEmpty() {
        super.showEmpty()
    }

    override fun showNoNetFailure() {
        super.showNoNetFailure()
        // INVISIBLE keeps the WebView's layout space while the no-network view is shown.
        mBind.webView.visibility = View.INVISIBLE
    }


    /**
     * Runs on each return to the fragment, and onRetryBtnClick calls it too, so everything here
     * must tolerate repeated calls.
     */
    override fun onResume() {
        super.onResume()

        setTopStatusBar()

        MaxCookiesManager.syncNetGrayCookie()

        //监测事件
        enterActivityTime = System.currentTimeMillis()

        // Offline, it returns early, so the login check, load and enter report are all skipped.
        if (!NetworkUtils.isConnected()) {
            showNoNetFailure()
            return
        }
        if (MemberInfoManager.isLogin()) mBind.llUnLogin.visibility = View.GONE
        else mBind.llUnLogin.visibility = View.VISIBLE

        // Same first-load-or-reload rule as initData; a login made elsewhere is picked up here
        // because the URL is rebuilt on the first load.
        if (MemberInfoManager.isLogin()) {
            if (!mHasLoadUrl) {
                mHasLoadUrl = true
                mURL = getCurrentWebviewUrl()
                MaxCookiesManager.refreshCookies()
                webLoadUrl(mURL)
            } else webReload()
        }

        reportEnterEvent()
    }

    private fun reportEnterEvent() {
        Tracking.pageResume(
            TrackingNames.Pages.shopCartPage.value,
            TrackingNames.Pages.shopCartPage.value
        )

    }

    private fun setTopStatusBar() {
        // White bars with dark icons; the 0.2 arguments are the thresholds ImmersionBar uses for
        // its automatic dark-icon switching.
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
    }

    /**
     * Each of the three loaders sets the client's shared mLoadingState flag as soon as a load or
     * reload starts.
     */
    private fun webLoadUrl() {
        mBind.webView.loadUrl(mURL)
        ShoppingCartWebViewClient.mLoadingState = true
    }

    fun webLoadUrl(url: String) {
        mBind.webView.loadUrl(url)
        ShoppingCartWebViewClient.mLoadingState = true
    }

    private fun webReload() {
        mBind.webView.reload()
        ShoppingCartWebViewClient.mLoadingState = true
    }

    override fun onPause() {
        super.onPause()

        // Reports the visit starting at the last resume, then restamps the time so a later report
        // doesn't count this span twice.
        Tracking.visitedPagePoints(
            TrackingNames.Pages.shopCartPage.value,  //页面标识
            TrackingNames.Pages.shopCartPage.value, //referId
            enterActivityTime
        )
        enterActivityTime = System.currentTimeMillis()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // Web settings go to the view model as an event, so that code applies them.
        vm.process(ShoppingCartWebEvent.SetWebSetting(mBind.webView.settings))
        // Video parameters are passed only when the X5 extension object is available.
        if (mBind.webView.x5WebViewExtension != null) {
            val data = Bundle()
            data.putBoolean("standardFullScreen", false)
            data.putBoolean("supportLiteWnd", false)
            data.putInt("DefaultVideoScreen", 1)
            mBind.webView.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
        }
        mBind.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mBind.webView.webViewClient = ShoppingCartWebViewClient()
        val bfdWebChromeClient = BFDWebChromeClient(requireActivity() as AppCompatActivity)
        // The chrome client passes page progress to setProgressMove, which drives the top progress
        // bar.
        bfdWebChromeClient.setProgressMove(this::setProgressMove)
        mBind.webView.webChromeClient = bfdWebChromeClient
        val jsBridgeInterface =
            JSBridgeInterface(
                requireActivity() as AppCompatActivity,
                mBind.webView,
                isLoadLocalHtml = false,
                fromWhere = "shop_cart_web"
            )
        // Exposes the bridge to page scripts under the name "android"; its fromWhere value is what
        // jsCallReLogin later matches.
        mBind.webView.addJavascriptInterface(jsBridgeInterface, "android")
    }

    private fun setProgressMove(process: Int) {
        // Example: 45 shows the bar at 0.45; 100 hides it once it reaches 1.0.
        if (process == 100) mBind.progress.visibility = View.INVISIBLE
        else mBind.progress.visibility = View.VISIBLE
        mBind.progress.setSmoothPercent(process / 100F)
    }

    private fun initListener() {

        // Opens login for a result; on success the URL is rebuilt so the new token goes into
        // dfflone, and the page is loaded, not reloaded.
        mBind.tvLogin.setOnClickListener {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(requireContext(), object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(
                        resultCode: Int,
                        data: Intent?
                    ) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            mURL = getCurrentWebviewUrl()
                            MaxCookiesManager.refreshCookies()
                            webLoadUrl(mURL)
                        }
                    }
                })
        }
        // Pull-to-refresh loads mURL on first use and otherwise reloads the current page.
        mBind.refreshLayout.setOnRefreshListener {
            if (!mHasLoadUrl) {
                mHasLoadUrl = true
                webLoadUrl()
            } else webReload()
        }

        // Each message steps the page back one entry, if it can.
        LiveEventBus.get("Event_Shopping_cart_back", Int::class.java)
            .observe(this) {
                jsBack()
            }

        LiveEventBus.get("event_reload_url", Boolean::class.java)
            .observe(this) {
                // Cookies are refreshed before the reload so the request carries current values.
                MaxCookiesManager.refreshCookies()
                webReload()
            }

        LiveEventBus.get("event_go_back", Boolean::class.java)
            .observe(this) {
                MaxCookiesManager.refreshCookies()
                jsBack()
            }

        // Downloads are not handled in the WebView: the URL is handed to an external activity
        // through a browsable VIEW intent.
        mBind.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val intent =
                Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        // Remote WebView debugging is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        );
        // The long-press handler decides whether the WebView's own long-press handling still runs.
        mBind.webView.setOnLongClickListener { doOnLongClick() }

    }

    /**
     * 获取当前Webview拼接参数的URL
     */
    fun getWebviewUrl(): String {
        // Same as the non-gray branch of getCurrentWebviewUrl, ignoring gray shop mode; e.g. token
        // "abc" gives "...&dfflone=abc&dfWebUnifyShop=false", plus "&tag_group=gray" when gray
        // control is on.
        val districtId = MemberInfoManager.getCacheCityInfo()?.cityId ?: 145
        val token = MemberInfoManager.getDomainInfo()?.token
        return if (token.isNullOrEmpty()) {
            "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                    "${
                        URLEncoder.encode(
                            StringUtils.replaceUrlChinese("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}"),
                            "UTF-8"
                        )
                    }&dfWebUnifyShop=false"
        } else {
            "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                    "${
                        URLEncoder.encode(
                            StringUtils.replaceUrlChinese("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}"),
                            "UTF-8"
                        )
                    }&dfflone=${token}&dfWebUnifyShop=false"
        }.run { if (DevelopControlProvider.isNetGrayControlOpened) this + "&tag_group=gray" else this }

    }

    /**
     * 获取当前Webview拼接参数的URL
     */
    private fun getCurrentWebviewUrl(): String {
        // Used for every login-time load; it picks the gray shop form or the plain form from
        // UnityShopProvider.isGray at call time.
        val districtId = MemberInfoManager.getCacheCityInfo()?.cityId ?: 145
        return if (UnityShopProvider.isGray) {
            var cookies = ""
            // Cookies are joined in list order, each prefixed with "&", so an empty or null list
            // leaves the string empty.
            UnityShopProvider.unityShop?.cookieList?.let {
                for (cookie in it) {
                    cookies = "$cookies&${cookie.cookieName}=${cookie.cookieValue}"
                }
            }
            if (!cookies.contains(EnvStoreProvider.cookieListKeyUnion.toString())) {
                if (!UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty()) {
                    cookies = "$cookies&zx_union=${UnityShopProvider.unityShop?.mallUnionCode}"
                }
            }
            // Same check-then-add rule as the union pair, but it needs both a union code and a
            // token.
            if (!cookies.contains(EnvStoreProvider.cookieListKeyUt.toString())) {
                if (!UnityShopProvider.unityShop?.mallUnionCode.isNullOrEmpty()
                    && !MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty()
                ) {
                    cookies =
                        "$cookies&zx_ut_${UnityShopProvider.unityShop?.mallUnionCode}=${MemberInfoManager.getDomainInfo()?.token}"
                }
            }
            // The gray tag ends up between the cookie pairs and the trailing dfWebUnifyShop flag.
            if (DevelopControlProvider.isNetGrayControlOpened) {
                cookies += "&tag_group=gray"
            }
            "${EnvStoreProvider.cropUrl}${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                    "${
                        URLEncoder.encode(
                            StringUtils.replaceUrlChinese("${EnvStoreProvider.cropUrl}tmall/shopping/cart?city=${districtId}"),
                            "UTF-8"
                        )
                    }" +
                    "${cookies}&dfWebUnifyShop=true"
        } else {
            // Plain form: without a token the dfflone pair is omitted entirely.
            val token = MemberInfoManager.getDomainInfo()?.token
            if (token.isNullOrEmpty()) {
                "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                        "${
                            URLEncoder.encode(
                                StringUtils.replaceUrlChinese("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}"),
                                "UTF-8"
                            )
                        }&dfWebUnifyShop=false"
            } else {
                "${EnvStoreProvider.baseUrl}/${EnvStoreProvider.get302RedirectUrl()}?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=" +
                        "${
                            URLEncoder.encode(
                                StringUtils.replaceUrlChinese("${EnvStoreProvider.baseUrl}/tmall/shopping/cart?city=${districtId}"),
                                "UTF-8"
                            )
                        }&dfflone=${token}&dfWebUnifyShop=false"
            }.run {
                // The gray tag is appended last, after dfWebUnifyShop.
                if (DevelopControlProvider.isNetGrayControlOpened) {
                    this + "&tag_group=gray"
                } else {
                    this
                }
            }
        }
    }

    /**
     * Returning true consumes the long press on images and image links; for anything else, false
     * lets the WebView handle it.
     */
    private fun doOnLongClick(): Boolean {
        val result = mBind.webView.hitTestResult
        if (result.type == WebView.HitTestResult.IMAGE_TYPE
            || result.type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE)
        {
            // 获取图片的路径
            val picPath = result.extra
            // result.getExtra()是图片的链接,你可以popupwindow一些东西
            checkDownPermission(picPath)
            return true
        }
        return false
    }

    override fun onRetryBtnClick() {
        if (NetworkUtils.isConnected()) {
            // Shows content again and reruns onResume to repeat the network check and load.
            showContent()
            onResume()
        } else {
            ToastUtil.show(requireActivity(), getText(R.string.text_no_net).toString())
        }
    }

    override fun renderViewEffect(eff: ShoppingCartWebEffect) {
        // Effects from the view model are not acted on here.
        Log.i("", "")
    }

    /**
     * 检查存储权限
     */
    private fun checkDownPermission(extra: String) {
        // Held outside the runCatching so the permission callback can dismiss it; it stays null if
        // building the popup threw.
        var popupWindow: Any? = null
        val runCatchingResult = kotlin.runCatching {
            popupWindow =
                PermissionTipsPopup.Builder(this@ShoppingCartWebFragment.requireContext())
                    .setTitle(activity?.getString(R.string.text_permission_tip_cache_key))
                    .setContent(activity?.getString(R.string.text_permission_tip_cache_value))
                    .setTouchOutside(true).show()
        }

        // Permissions are requested only if the tips popup showed without throwing, so a failed
        // popup means no request and no download.
        if (runCatchingResult.isSuccess) {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request { allGranted, _, _ ->
                    //关闭弹窗
                    (popupWindow as PositionPopupView?)?.dismiss()
                    // The tips popup is dismissed whatever the outcome; the save menu appears only
                    // when both storage permissions are granted.
                    if (allGranted) {
                        //访问本地内存
                        showSelectPopup(extra)
                    }
                }

        }
    }

    /**
     * 下载长按图片
     */
    private fun showSelectPopup(extra: String) {
        val builder = XPopup.Builder(requireContext())
        // The popup closes on touch outside; its action saves the image at extra through
        // DownLoadUtils.
        builder.autoDismiss(true)
            .dismissOnTouchOutside(true)
            .asCustom(WebImageDownLoadPopup(requireContext()) {
                DownLoadUtils.saveImage(requireActivity(), extra)
            })
            .show()
    }

    /**
     * 回退js
     */
    private fun jsBack() {
        // Does nothing when there is no history to go back to.
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack()
        }
    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop; events with
     * no origin event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        if (event.getOriginEvent() == null) {
            return
        }
        if (event.getOriginEvent() is JSCallReLoginEvent) {
            jsCallReLogin(event)
        }
    }

    private fun jsCallReLogin(event: GenericsEvent<*>) {
        val reLoginEvent = event.getOriginEvent() as JSCallReLoginEvent
        // Acts only on relogin requests raised by this fragment's bridge, whose fromWhere is
        // "shop_cart_web".
        if (TextUtils.equals(reLoginEvent.callFrom, "shop_cart_web")) {
            uploadReLoginTrace()
        }
    }

    private fun uploadReLoginTrace() {

        // Needs a logged-in member, a non-empty history and non-empty cookies for the last history
        // URL; if any is missing, no span is started.
        if (!MemberInfoManager.isLogin()) {
            return
        }
        val historyUrl = getBackForwardList()
        if (historyUrl.isEmpty()) {
            return
        }
        val allCookies = getAllCookies(historyUrl)
        if (TextUtils.isEmpty(allCookies)) {
            return
        }
        // The span is finished only in onSpanIdReceive, after the page returns its trace id.
        val span: Span = GlobalOpenTelemetry.getTracer("max-app-web")
            .spanBuilder("relogin")
            .setSpanKind(SpanKind.CLIENT)
            .startSpan()
        span.setAttribute("reloginType", "h5")
        span.setAttribute("deployment.environment", EnvStoreProvider.getEnvType().k)
        span.setAttribute("pageData", Gson().toJson(historyUrl.map { it.substringBefore("?") }))
        // Only cookie names are kept, e.g. "a=1; b=2" becomes "a;b".
        span.setAttribute("cookie", allCookies.split(";").joinToString(";") { it.substringBefore("=").trim() })
        // Reads a trace id from the page asynchronously; the callback attaches it and ends the
        // span.
        mBind.webView.evaluateJavascript("window.__DFZipkinWebTraceId.spanId") { spanId: String ->
            onSpanIdReceive(
                spanId,
                span
            )
        }

    }

    /**
     * Returns every history URL, oldest first, or an empty list when there is no token.
     */
    private fun getBackForwardList(): ArrayList<String> {
        val historyUrl = arrayListOf<String>()
        if (TextUtils.isEmpty(MemberInfoManager?.getDomainInfo()?.token)) {
            return historyUrl
        }
        val webBackForwardList = mBind.webView.copyBackForwardList()
        val currentIndex = webBackForwardList.size
        for (index in 0..currentIndex - 1) {
            // Each pass takes a new copy of the history list and reads one entry by index.
            val item = mBind.webView.copyBackForwardList().getItemAtIndex(index)
            val url = item.url
            historyUrl.add(url)

        }
        return historyUrl
    }

    /**
     * Cookies are looked up for the last URL in the list; an empty list or empty URL gives "".
     */
    private fun getAllCookies(histories: ArrayList<String>) = if (histories.isEmpty()) {
        "";
    } else {
        val lastUrl = histories[histories.size - 1]
        if (TextUtils.isEmpty(lastUrl)) {
            ""
        } else {
            CookieManager.getInstance().getCookie(lastUrl);
        }
    }

    private fun onSpanIdReceive(spanId: String, span: Span) {
        // Any exception while attaching the id or ending the span is caught and dropped; an empty
        // id is recorded as "".
        kotlin.runCatching {
            if (TextUtils.isEmpty(spanId)) {
                span.setAttribute("fromPageTrace", "")
            } else {
                span.setAttribute("fromPageTrace", spanId);
            }
            span.end()
        }
    }


}
