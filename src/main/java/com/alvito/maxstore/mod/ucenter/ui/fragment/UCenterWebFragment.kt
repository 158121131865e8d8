/*
 * Hosts the user-center page in an X5 WebView and keeps it in step with login state, network
 * status and app-wide events. When the view is created, the fragment refreshes cookies and
 * configures the WebView and its clients. It then asks for a device id if one is missing, builds
 * the start URL into mURL and loads it. LiveEventBus observers handle foreground switches,
 * reloads, back navigation and the switch between content and the no-network view. The view model
 * receives settings and info requests and replies with effects, which renderViewEffect handles.
 * Every load sets UCenterWebViewClient.mLoadingState to true.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.NetworkUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MaxCookiesManager
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.client.BFDUserCenterWebChromeClient
import com.alvito.maxstore.lib.webview.config.HandlerPathCollect
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.ui.WebImageDownLoadPopup
import com.alvito.maxstore.lib.webview.utils.DownLoadUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.databinding.UcenterWebFragmentBinding
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebState
import com.alvito.maxstore.mod.ucenter.vm.UCenterWebVM
import com.alvito.maxstore.mod.ucenter.web.UCenterWebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URLEncoder

class UCenterWebFragment : LoadingMviFragment<UCenterWebState, UCenterWebEffect, UCenterWebEvent, UCenterWebVM, UcenterWebFragmentBinding>() {

    /**
     * Last value received on "user_center_web_loading_finish". True means content is shown and
     * false means the no-network failure view is shown. It is separate from
     * UCenterWebViewClient.mLoadingState.
     */
    var mLoadingState = false

    /**
     * URL used by the no-argument loads. It stays null until initData builds it and is replaced by
     * getWebviewUrl after login, or on foreground while logged in.
     */
    private var mURL: String? = null

    /**
     * Renames the generated getter so it does not clash on the JVM with the overridden getVM()
     * below.
     */
    @get:JvmName("vmOf")
    private val VM: UCenterWebVM by viewModels()
    override fun getVM(): UCenterWebVM = VM

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = UcenterWebFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * initView must run before initData, because initData ends by loading into the WebView
     * configured there. Cookies are refreshed first so the first request carries them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MaxCookiesManager.refreshCookies()
        HandlerPathCollect.init()
        initView()
        judgeDeviceIdIsEmpty()
        initData()
        initListener()
        initEvent()
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // Only a true payload acts. A logged-in user gets a freshly built URL carrying the current
        // token, loaded without the page loading view. Otherwise the stored mURL is reloaded with
        // that view.
        LiveEventBus.get("event_action_app_switch_foreground_my_page", Boolean::class.java)
            .observe(this) {
                if (it) {
                    setStatusBarView()
                    if (MemberInfoManager.isLogin()) {
                        mURL = getWebviewUrl()
                        MaxCookiesManager.refreshCookies()
                        webLoadUrl(mURL)
                    } else {
                        webLoadUrl()
                    }
                }
            }

        // The same flag chooses the visible layer: true shows the page and false shows the
        // no-network failure view.
        LiveEventBus.get("user_center_web_loading_finish", Boolean::class.java).observe(this) {
            mLoadingState = it
            if (it) {
                showContent()
            } else {
                showNoNetFailure()
            }
        }
        //刷新url
        LiveEventBus.get("event_reload_url", Boolean::class.java).observe(this) {
            // The payload is ignored, so any value triggers a reload of the current page.
            MaxCookiesManager.refreshCookies()
            webReload()
        }

        //返回
        LiveEventBus.get("event_go_back", Boolean::class.java).observe(this) {
            MaxCookiesManager.refreshCookies()
            // jsBack moves back only when the WebView has history, so on the first page nothing
            // happens.
            jsBack()
        }
    }

    /**
     * 判断设备id是否为空
     */
    private fun judgeDeviceIdIsEmpty() {
        val deviceId = MMKVHelper.getInstance().getString("store_mmkv_key_deviceid")
        // A device id is requested when either the stored MMKV copy or CMSPageConfig.dfDeviceid is
        // empty; one missing copy is enough.
        if (deviceId.isNullOrEmpty() || CMSPageConfig.dfDeviceid.isEmpty()) {
            VM.process(UCenterWebEvent.GetDeviceId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart is paired with unregistration in onStop, so events arrive only
        // while started and EventBus never sees the same subscriber registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarView()
        // Going offline only shows a toast. The load below is still attempted.
        if (NetworkUtils.isConnected().not()) {
            ToastUtil.show(requireContext(), "网络异常，请稍后重试")
        }
        if (MemberInfoManager.isLogin()) {
            // Every resume of a logged-in session reloads mURL with the page loading view.
            webLoadUrl()
        }
        // This uses a different check from isLogin above, so personal info can be fetched even
        // when no reload happened.
        if (MemberInfoManager.checkLoginMode() != LoginMode.UN_LOGIN) {
            VM.process(UCenterWebEvent.FetchPersonalInfo)
        }
    }

    /**
     * 设置状态栏属性
     */
    private fun setStatusBarView() {
        ImmersionBar.with(this)
            .barColor(R.color.col_3fa7ff)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    private fun initView() {
        // The view model applies the WebView settings before any URL is loaded.
        VM.process(UCenterWebEvent.SetWebSetting(mBind.webView.settings))

        // Video parameters are sent only when the X5 extension is present.
        if (mBind.webView.x5WebViewExtension != null) {
            val data = Bundle()
            data.putBoolean("standardFullScreen", false) // false表示X5全屏

            data.putBoolean("supportLiteWnd", false) // 关闭小窗
            data.putInt("DefaultVideoScreen", 1) // 以页面内开始播放

            mBind.webView.x5WebViewExtension
                .invokeMiscMethod("setVideoParams", data)
        }
        // 滚动条覆盖在内容之上
        mBind.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        mBind.webView.webViewClient = UCenterWebViewClient()
        BFDUserCenterWebChromeClient(requireActivity() as AppCompatActivity).apply {
            // Load progress from the chrome client drives the top progress bar through
            // setProgressMove.
            setProgressMove { progress -> setProgressMove(progress) }
            mBind.webView.webChromeClient = this
        }
        val jsbi = JSBridgeInterface(
            requireActivity() as AppCompatActivity, mBind.webView, false, "category_web"
        )
        // Page scripts reach the bridge under the name "android".
        mBind.webView.addJavascriptInterface(jsbi, "android")
    }

    private fun initData() {
        val tabCodeEquals = findTabCodeEquals()
        // Builds the same URL as getWebviewUrl. In gray-shop mode the whole URL comes from
        // getGrayWebviewUrl. Otherwise dfflone carries the token when one exists, and
        // tag_group=gray is appended when the network gray switch is on.
        mURL = if (UnityShopProvider.isGray()) {
            getGrayWebviewUrl(tabCodeEquals)
        } else {
            val token = MemberInfoManager.getDomainInfo()?.token
            if (token.isNullOrEmpty()) {
                EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                    URLEncoder.encode(
                        StringUtils.replaceUrlChinese(tabCodeEquals), "UTF-8"
                    )
                }&dfWebUnifyShop=false"
            } else {
                EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                    URLEncoder.encode(
                        StringUtils.replaceUrlChinese(tabCodeEquals), "UTF-8"
                    )
                }&dfflone=${token}&dfWebUnifyShop=false"
            }.run {
                if (DevelopControlProvider.isNetGrayControlOpened()) {
                    this + "&tag_group=gray"
                } else {
                    this
                }
            }
        }
        // Uses the no-argument overload, so the page loading view is shown for the first load.
        webLoadUrl()
    }

    /**
     * 根据 api 中配置信息找到对应的链接
     */
    private fun findTabCodeEquals(): String? {
        // Returns the link of the first bottom tab whose code is "userCenter". It returns null if
        // the theme, the tab list or a matching tab is absent.
        return ThemeInfoProvider.getThemeInfo()?.commonComponents?.bottomTab?.tabItems?.firstOrNull {
            it.tabCode == "userCenter"
        }?.linkUrl
    }

    private fun initListener() {
        // The login page is opened for a result. Only a successful login response rebuilds the URL
        // with the new token and reloads.
        mBind.tvLogin.setOnClickListener {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(requireContext(), object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            mURL = getWebviewUrl()
                            MaxCookiesManager.refreshCookies()
                            webLoadUrl(mURL)
                        }
                    }
                })
        }

        //刷新回调
        mBind.refreshLayout.setOnRefreshListener {
            // Refresh reloads the stored start URL rather than the current page, so a page the
            // user navigated to is reset.
            webLoadUrl()
        }

        // 下载时打开浏览器
        mBind.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            // Downloads are handed to an external browser instead of being handled inside the
            // WebView.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        // Remote WebView debugging follows the app's debuggable flag. The call is static and
        // covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        mBind.webView.setOnLongClickListener { v ->
            val result = mBind.webView.hitTestResult
            // Only image hits are consumed. Returning false for any other hit keeps the default
            // long-press handling.
            when (result.type) {
                WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    // 长按图片时取图片地址
                    val picUrl = result.extra
                    checkDownPermission(picUrl)
                    return@setOnLongClickListener true
                }
            }
            false
        }
    }

    /**
     * Retry reloads mURL and shows the page loading view again.
     */
    override fun onRetryBtnClick() {
        webLoadUrl()
    }

    override fun renderViewEffect(eff: UCenterWebEffect) {
        when (eff) {
            is UCenterWebEffect.ReLogin -> {
                // The loading layer is cleared before the login page opens, and all other pages
                // except login are then finished.
                showContent()
                StartPageUtils.startLoginPage(requireContext())
                StartPageUtils.finishExceptLoginPage()
            }

            is UCenterWebEffect.HideLoadingToast -> {
                // Clears the loading layer and shows the message carried by the effect.
                showContent()
                ToastUtil.show(requireContext(), eff.message)
            }
        }
    }

    private fun checkDownPermission(picUrl: String) {
        var mPermissionTipsPopup: PositionPopupView? = null
        // Permission is requested only if the tips popup was built and shown without throwing.
        runCatching {
            mPermissionTipsPopup = PermissionTipsPopup.Builder(requireContext())
                .setTitle(activity?.getString(R.string.text_permission_tip_cache_key))
                .setContent(activity?.getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            // The tips popup is dismissed whatever the result. The save popup appears only when
            // both storage permissions are granted.
            PermissionX.init(this@UCenterWebFragment).permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request { allGranted, grantedList, deniedList ->
                mPermissionTipsPopup?.dismiss()
                if (allGranted) {
                    showSelectPopup(picUrl)
                }
            }
        }
    }

    /**
     * 提示popup
     */
    private fun showSelectPopup(picUrl: String) {
        XPopup.Builder(requireContext()).autoDismiss(true).dismissOnTouchOutside(true).asCustom(
            WebImageDownLoadPopup(requireContext()) {
                // Runs when the user confirms in the popup and saves the long-pressed image.
                DownLoadUtils.saveImage(requireActivity(), picUrl)
            }).show()
    }

    /**
     * webview后退
     */
    private fun jsBack() {
        if (mBind.webView.canGoBack()) {
            mBind.webView.goBack()
        }
    }

    private fun webLoadUrl() {
        // The no-argument load uses mURL and shows the page loading view.
        mBind.webView.loadUrl(mURL)
        UCenterWebViewClient.mLoadingState = true
        showPageLoading()
    }

    fun webLoadUrl(url: String?) {
        // Loads the given URL without showing the page loading view; foreground and login reloads
        // rely on this.
        mBind.webView.loadUrl(url)
        UCenterWebViewClient.mLoadingState = true
    }

    /**
     * web重新load 一次
     */
    private fun webReload() {
        // Reloads the page currently shown, not mURL.
        mBind.webView.reload()
        UCenterWebViewClient.mLoadingState = true
        showPageLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        event.originEvent
    }

    /**
     * 设置进度条
     */
    private fun setProgressMove(process: Int) {
        // Progress runs from 0 to 100. At 100 the bar is made invisible, keeping its layout space.
        if (process == 100) {
            mBind.progress.visibility = View.INVISIBLE
        } else {
            mBind.progress.visibility = View.VISIBLE
        }
        // Example: 45 becomes 0.45 and is passed to the bar as 0.45f.
        val progressPercent = process / 100.0
        mBind.progress.setSmoothPercent(progressPercent.toFloat())
    }

    /**
     * Reads the token at each call, so a URL built after login carries the new token.
     */
    fun getWebviewUrl(): String {
        val token = MemberInfoManager.getDomainInfo()?.token
        val tabCodeEquals = findTabCodeEquals()
        if (UnityShopProvider.isGray()) {
            return getGrayWebviewUrl(tabCodeEquals)
        }
        return if (token.isNullOrEmpty()) {
            EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                URLEncoder.encode(
                    StringUtils.replaceUrlChinese(tabCodeEquals), "UTF-8"
                )
            }&dfWebUnifyShop=false"
        } else {
            EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
                URLEncoder.encode(
                    StringUtils.replaceUrlChinese(tabCodeEquals), "UTF-8"
                )
            }&dfflone=${token}&dfWebUnifyShop=false"
        }.run {
            if (DevelopControlProvider.isNetGrayControlOpened()) {
                this + "&tag_group=gray"
            } else {
                this
            }
        }
    }

    /**
     * 统一店铺灰度模式下拼接链接
     */
    private fun getGrayWebviewUrl(tabCodeEquals: String?): String {
        //拼接cookie
        var cookiesStr = ""
        // Each cookie from the unified shop adds "&name=value". Example: cookies a=1 and b=2 give
        // "&a=1&b=2".
        UnityShopProvider.getUnityShop()?.cookieList?.forEach {
            cookiesStr += "&" + it.cookieName + "=" + it.cookieValue
        }
        // The union entry is added only when the union key text appears nowhere in the cookie
        // string so far and a mall union code exists.
        if (cookiesStr.contains(EnvStoreProvider.getCookieListKeyUnion().toString()).not()) {
            if (UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty().not()) {
                cookiesStr += "&zx_union=" + UnityShopProvider.getUnityShop()?.mallUnionCode
            }
        }
        // The per-union token entry, named with the union code, needs both a union code and a
        // token, and is skipped when the key text is already present.
        if (cookiesStr.contains(EnvStoreProvider.getCookieListKeyUt().toString()).not()) {
            if (UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty()
                    .not() && MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty().not()
            ) {
                cookiesStr += "&zx_ut_" + UnityShopProvider.getUnityShop()?.mallUnionCode + "=" + MemberInfoManager.getDomainInfo()?.token
            }
        }
        // In this mode the gray tag is appended here, before dfWebUnifyShop=true, instead of at
        // the end.
        if (DevelopControlProvider.isNetGrayControlOpened()) {
            cookiesStr += "&tag_group=gray"
        }
        // The crop URL and redirect path are joined directly, and the cookie fragment sits between
        // redirectUrl and dfWebUnifyShop=true.
        return EnvStoreProvider.getCropUrl() + EnvStoreProvider.get302RedirectUrl() + "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${
            URLEncoder.encode(
                StringUtils.replaceUrlChinese(tabCodeEquals), "UTF-8"
            )
        }$cookiesStr&dfWebUnifyShop=true"
    }
}
