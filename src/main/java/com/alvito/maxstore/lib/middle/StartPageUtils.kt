/*
 * Opens app pages through DRouter route paths with intent extras, trims the activity stack by
 * comparing class names, and builds the redirect URL that web pages load. The web-page launchers
 * run one set of guards in order: null context, click throttle, empty URL, a match against a
 * bottom tab of the native index, then the private-domain popup. Only if none of these applies do
 * they route to the web page. The two index launchers share one timestamp, so a call to either one
 * can block the other. processWebViewUrl wraps a target URL in a 302 redirect URL that carries the
 * device id, member id, token and shop cookie parameters.
 */
package com.alvito.maxstore.lib.middle

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.popup.MomofudePrivateDomainPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import java.net.URLEncoder
import java.util.Locale

object StartPageUtils {
    /**
     * Fully qualified class names compared with componentName.className by the finish helpers; an
     * activity whose class name differs from these strings counts as "other" and gets finished.
     */
    private const val oneKeyloginPath = "com.alvito.maxstore.mod.login.ui.activity.OneKeyLoginActivity"
    private const val loginPath = "com.alvito.maxstore.mod.login.ui.activity.LoginActivity"
    private const val indexPath = "com.alvito.maxstore.ui.IndexActivity"

    /**
     * Last accepted start of the index page, in epoch milliseconds, shared by both startIndexPage
     * overloads.
     */
    private var tempTime = 0L
    fun startIndexPage(context: Context?, index: Int = 0) {
        val time: Long = System.currentTimeMillis()
        // Calls within 1000 ms of the last accepted one are dropped, e.g. last accepted at t=5000
        // blocks a call at t=5800 but not one at t=6000.
        if (time - tempTime < 1000) {
            return
        }
        tempTime = System.currentTimeMillis()
        DRouter.build("/appIndex/index/page")
            .putExtra("index", index)
            .start(context)
    }

    fun startIndexPage(context: Context?, tabTag: String) {
        val time: Long = System.currentTimeMillis()
        // This overload uses a 2000 ms window against the same tempTime, so a tabTag call 1500 ms
        // after an index call is dropped.
        if (time - tempTime < 2000) {
            return
        }
        tempTime = System.currentTimeMillis()
        DRouter.build("/appIndex/index/page")
            .putExtra("tab_tag", tabTag)
            .start(context)
    }

    fun startPrivacyWebPage(context: Context?, url: String?, title: String? = null) {
        // The click throttle is only consulted when the URL is non-empty, because the empty check
        // short-circuits the condition first.
        if (TextUtils.isEmpty(url) || !ClickTimeUtils.canClick()) {
            return
        }
        DRouter.build("/web/privacy/page")
            .putExtra("url", url)
            .putExtra("title", if (title.isNullOrEmpty()) "" else title)
            .putExtra("isNeedAddDeviceId", true)
            .start(context)
    }

    fun startWebPage(
        context: Context?,
        url: String?,
        title: String? = null,
        isShowMenu: Boolean = true,
        realLinkType:String? =null
    ) {
        if (context == null) {
            return
        }
        if (!ClickTimeUtils.canClick()) {
            return
        }
        if (url.isNullOrEmpty()) return
        // If the URL matches a bottom tab, isJumpToNativeIndex has already switched the tab and
        // finished the other pages, so no web page is opened.
        if (isJumpToNativeIndex(url)) {
            return
        }

        // Passes -1 as loadingType, so a page opened after the popup carries loadingType -1, which
        // this overload never sets on its own route.
        if (isJumpToPrivateSite(context,url,title,-1,isShowMenu,realLinkType)){
            return
        }

        DRouter.build("/web/index/page")
            .putExtra("url", url)
            .putExtra("isShowMenu", isShowMenu)
            .putExtra("title", if (title.isNullOrEmpty()) "" else title)
            .putExtra("isNeedAddDeviceId", true)
            .start(context)
    }

    /**
     * Whether the link's host is the shop's own web domain, the one its cookies are set for
     * (MaxCookiesManager): "shop.example" or a subdomain such as "m.shop.example". A parse failure,
     * a link without a host, or a lookalike such as "evilshop.example" does not pass.
     */
    fun isShopHost(url: String): Boolean {
        val host = runCatching { Uri.parse(url).host }.getOrNull()?.lowercase(Locale.ROOT)
            ?: return false
        return host == "shop.example" || host.endsWith(".shop.example")
    }

    fun startWebPageNoRedirectUrl(
        context: Context?,
        url: String?,
        title: String? = null,
        isShowMenu: Boolean = true
    ) {
        // Unlike startWebPage, this skips the native-tab and private-domain checks and sets
        // isNeedAddDeviceId to false. processWebViewUrl returns a URL unchanged when its parameter
        // of that name is false.
        if (TextUtils.isEmpty(url) || !ClickTimeUtils.canClick()) {
            return
        }
        DRouter.build("/web/index/page")
            .putExtra("url", url)
            .putExtra("isShowMenu", isShowMenu)
            .putExtra("title", if (title.isNullOrEmpty()) "" else title)
            .putExtra("isNeedAddDeviceId", false)
            .start(context)
    }

    fun startWebPage(
        context: Context?,
        url: String?,
        title: String? = null,
        isShowLoading: Boolean,
        isShowOldLoading: Boolean,
        realLinkType:String? =null
    ) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Maps the two flags to one loading type: show and old gives typeModelLoading, show and
        // not old gives typeFullLoading, and no show gives typeNoLoading, whatever
        // isShowOldLoading is. The call resolves to the Int overload below.
        startWebPage(
            context,
            url,
            title,
            if (isShowLoading) if (isShowOldLoading) LoadingDelegate.typeModelLoading else LoadingDelegate.typeFullLoading else LoadingDelegate.typeNoLoading,
            realLinkType,

        )
    }

    fun startWebPage(
        context: Context?,
        url: String?,
        title: String? = null,
        loadingType: Int,
        realLinkType:String? =null
    ) {
        if (context == null) {
            return
        }
        if (!ClickTimeUtils.canClick()) {
            return
        }
        if (url.isNullOrEmpty()) return
        if (isJumpToNativeIndex(url)) {
            return
        }

        // Always passes true for isShowMenu, while the route below sets no isShowMenu extra.
        if (isJumpToPrivateSite(context,url,title,loadingType,true,realLinkType)){
            return
        }

        DRouter.build("/web/index/page")
            .putExtra("url", url)
            .putExtra("loadingType", loadingType)
            .putExtra("title", if (title.isNullOrEmpty()) "" else title)
            .putExtra("isNeedAddDeviceId", true)
            .start(context)
    }

    //进入登录页
    fun startLoginPage(context: Context?) {
        DRouter.build("/login/page").start(context)
    }


    fun startOtherLoginPage(context: Context?, mForResultRequest: Boolean) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, mForResultRequest)
            .start(context)
        // Runs right after the login route is started, finishing every tracked activity except the
        // index and login classes.
        finishExceptIndexAndLoginPage()
    }

    //进入登录页
    @Synchronized
    fun initiativeStartLoginPage(ctx: Context) {
        // The object-level lock only keeps two callers from running this method at the same time.
        // It does not stop two login pages from being started one after the other.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.INITIATIVE_START_LOGIN_PAGE, true)
            .start(ctx)

    }

    fun startOnKeyLoginPage(context: Context?, mForResultRequest: Boolean) {
        DRouter.build("/login/oneKey/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, mForResultRequest)
            .start(context)
    }


    /**
     * Same route as startOnKeyLoginPage, with two extra values for whether the user started the
     * login and the previous login status.
     */
    fun startOnKeyLoginPageWithStatus(
        context: Context?,
        mForResultRequest: Boolean,
        initiative: Boolean,
        lastLoginStatus: Int
    ) {
        DRouter.build("/login/oneKey/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, mForResultRequest)
            .putExtra(ForLoginResultConfig.INITIATIVE_START_LOGIN_PAGE, initiative)
            .putExtra(ForLoginResultConfig.LAST_LOGIN_STATUS, lastLoginStatus)
            .start(context)

    }

    //进入验证手机号页面
    fun startVerifyMobilePage(context: Context, mobile: String) {
        DRouter.build("/login/verifyMobile/page").putExtra("mobile", mobile)
            .start(context)
    }

    //找回密码-设置新密码页面
    fun startVeriMobileCodePage(ctx: Context, mobile: String, smsCode: String) {
        DRouter.build("/login/newPassword/page")
            .putExtra("mobile", mobile)
            .putExtra("smsCode", smsCode)
            .start(ctx)
    }

    //进入 找回密码 验证码页面
    fun startInputVeriCodePage(ctx: Context, mobile: String) {
        DRouter.build("/login/verifyMobileCode/page").putExtra("mobile", mobile)
            .start(ctx)
    }

    //进入 绑定店铺 验证码页面
    fun startTiedCard(
        ctx: Context,
        isUserBind: Boolean,
        encryptMobile: String? = null,
        mobileAuthCode: String? = null
    ) {
        DRouter.build("/login/tiedCard/page")
            .putExtra("isUserBind", isUserBind)
            .putExtra("encryptMobile", encryptMobile)
            .putExtra("mobileAuthCode", mobileAuthCode)
            .start(ctx)

    }

    //进入设置页面
    fun startSettingPage(ctx: Context) {
        DRouter.build("/setting/index/page").start(ctx)
    }

    //进入简单设置页面
    fun startSettingSimplePage(ctx: Context) {
        DRouter.build("/setting/index/simple/page").start(ctx)
    }

    //进入意见反馈选择页
    fun startTypesFeedback(context: Context) {
        DRouter.build("/setting/feedbackType/page").start(context)
    }

    //创建意见反馈
    fun startFeedbackPage(context: Context, type: Int = 1) {
        DRouter.build("/setting/feedback/page").putExtra("type", type).start(context)
    }

    //进入关于页
    fun startAboutPage(ctx: Context) {
        DRouter.build("/setting/about/page").start(ctx)
    }

    //进入注销页
    fun startWrittenOffPage(ctx: Context) {
        DRouter.build("/setting/writtenOff/page").start(ctx)
    }

    //进入账号和安全
    fun startAccountsSecurityPage(ctx: Context) {
        DRouter.build("/setting/accountsSecurity/page").start(ctx)
    }

    //进入个人信息
    fun startPersonalInfoPage(ctx: Context) {
        DRouter.build("/setting/personalInfo/page").start(ctx)
    }

    //进入支付与设置
    fun startPaySettingPage(ctx: Context) {
        DRouter.build("/setting/paySetting/page").start(ctx)
    }

    fun startMineWelfareCardPage(ctx: Context) {
        DRouter.build("/uCenter/mineWelfareCard/page").start(ctx)
    }

    fun startWelfareCardDetailPage(
        ctx: Context,
        welfareCardBean: WelfareCardBean,
        isCzk: Boolean = false,
        isGray: Boolean = false,
        isFromLoginPage: Boolean = false
    ) {
        // The welfare card crosses to the detail page as a JSON string under "params", not as a
        // parcelable, so that page has to parse it back.
        DRouter.build("/uCenter/mineWelfareCardDetail/page")
            .putExtra("isCzk", isCzk)
            .putExtra("isGray", isGray)
            .putExtra("isFromLoginPage", isFromLoginPage)
            .putExtra("params", LocalJsonUtils.bean2Json(welfareCardBean))
            .start(ctx)
    }

    //进入公司信息
    fun startCompanyInfoPage(ctx: Context) {
        DRouter.build("/setting/companyInfo/page").start(ctx)
    }

    //关闭其他页面（只保留起始页）
    fun finishExceptIndexPage() {
        // Walks every activity in the ActivityUtils list and finishes each one whose class name is
        // not the index class, including the caller's own activity.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.componentName.className != indexPath) {
                activity.finish()
            }
        }
    }

    //判断是否存在起始页面
    fun indexActivityPageHasAlive(): Boolean {
        var isHasAlive = false
        // Keeps scanning after a hit and returns false for an empty list.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.componentName.className == indexPath) {
                isHasAlive = true
            }
        }
        return isHasAlive
    }

    //关闭其他页面（保留起始页和登录页）
    fun finishExceptIndexAndLoginPage() {
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.componentName.className != indexPath && activity.componentName.className != loginPath) {
                activity.finish()
            }
        }
    }

    //关闭其他页面（保留起始页和登录页,一键登录）
    fun finishExceptIndexAndLoginPageAndOneKeyPage() {
        // Keeps the index, password-login and one-key-login classes and finishes everything else.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.componentName.className != indexPath && activity.componentName.className != loginPath && activity.componentName.className != oneKeyloginPath) {
                activity.finish()
            }
        }
    }


    //关闭其他页面（登录页）
    fun finishExceptLoginPage() {
        // The index page is finished here too, so only login-class activities stay alive.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.componentName.className != loginPath) {
                activity.finish()
            }
        }
    }


    //关闭其他页面（当前页面）
    fun finishExceptCurrentPage(page: Activity) {
        for (activity in ActivityUtils.getActivityList()) {
            // The match is by class name, so other instances of the same class as page also
            // survive.
            if (activity.componentName.className != page.componentName.className) {
                activity.finish()
            }
        }
    }

    /**
     * Only compares the class name, so the lock guards no shared state of this object.
     */
    @Synchronized
    fun checkCurrentPageIsLoginPage(page: Activity): Boolean {
        return page.componentName.className == loginPath
    }


    //进入接口切换页面
    fun startSettingEnvSwitchPage(ctx: Context) {
        DRouter.build("/setting/envSwitch/page").start(ctx)
    }

    /**
     * 跳转前判断情况 是不是使用原生跳转
     * @param redirectUrl 需要跳转的Url
     *
     * @return true表示已切换到原生首页tab，false表示未处理
     */
    @JvmStatic
    fun isJumpToNativeIndex(redirectUrl: String): Boolean {

        val themeInfo = ThemeInfoProvider.getThemeInfo()
        // With no theme info or no tabs, the loop does not run and the method returns false.
        val tabItems = themeInfo?.commonComponents?.bottomTab?.tabItems

        // The index is the tab's position in tabItems and is posted as the tab to switch to. The
        // first matching tab wins and the rest are not checked.
        tabItems?.forEachIndexed { index, tabItem ->
            val bottomUrl = tabItem.url

            if (!bottomUrl.isNullOrEmpty()) {
                // For the category tab the result is returned only when it matched. Otherwise
                // the tabs after the category tab are still compared.
                if (tabItem.tabCode == "category") {
                    // 特殊处理分类：只匹配非虚拟分类
                    if (areCategoryUrlsEqualExceptParams(redirectUrl, bottomUrl)) {
                        // The category match posts the tab switch and the redirect URL, so the
                        // index can open that category from the URL's parameters.
                        LiveEventBus.get<Int>("event_switch_index_tab").post(index)
                        LiveEventBus.get<String>("event_action_app_specify_virtual_category")
                            .post(redirectUrl)
                        finishExceptIndexPage()
                        return true
                    }
                } else if (areUrlsEqualExceptParams(redirectUrl, bottomUrl)) {
                    LiveEventBus.get<Int>("event_switch_index_tab").post(index)
                    finishExceptIndexPage()
                    return true
                }
            }
        }
        return false
    }


    /**
     * 核心：判断两个URL在scheme、host、path一致时返回true，忽略参数差异
     */
    private fun areUrlsEqualExceptParams(redirectUrl: String, wildcardUrl: String): Boolean {
        val nrUri = Uri.parse(redirectUrl)
        val bcUri = Uri.parse(wildcardUrl)
        // Query, fragment, port and user info are ignored. The comparison is case-sensitive and
        // uses the strings as parsed, so "HTTPS" and "https" differ, and two URLs that both lack a
        // path or host compare equal on that part.
        return nrUri.scheme == bcUri.scheme &&
                nrUri.host == bcUri.host &&
                nrUri.path == bcUri.path
    }

    /**
     * 特殊处理分类：只匹配非虚拟分类
     * 虚拟分类：有 channel 参数
     * 非虚拟分类：没有 channel 参数
     */
    private fun areCategoryUrlsEqualExceptParams(
        redirectUrl: String,
        wildcardUrl: String
    ): Boolean {
        return try {
            val nrUri = Uri.parse(redirectUrl)
            val bcUri = Uri.parse(wildcardUrl)

            // 检查基础结构是否一致
            if (!nrUri.isHierarchical || !bcUri.isHierarchical) {
                // getQueryParameter throws on an opaque URI such as "mailto:x", so opaque URIs are
                // rejected before it is called.
                return false
            }

            // 检查path是否一致
            val pathMatch = nrUri.path == bcUri.path

            // 检查是否包含channel参数（这是虚拟分类的标志）
            val hasChannel = nrUri.getQueryParameter("channel") != null

            pathMatch && !hasChannel
        } catch (e: Exception) {
            // Any parse or query failure counts as no match, so the loop moves on to the next tab.
            false
        }
    }


    /**
     * @return true 跳转指定私域 false 不做处理
     */
    private fun isJumpToPrivateSite(
        context: Context?,
        url: String?,
        title: String?,
        loadingType: Int = -1,
        isShowMenu: Boolean = true,
        realLinkType: String? = null
    ):Boolean{
       // TextUtils.equals treats null as unequal to "15", so a missing realLinkType always returns
       // false.
       return  if (TextUtils.equals(realLinkType, "15")){
            // A null context returns false from the whole method, and the caller then routes
            // normally.
            MomofudePrivateDomainPopup.Builder(context ?: return false).setTouchOutside(false)
                .setCallback(object : MomofudePrivateDomainPopup.Callback {
                    override fun cancel(popup: CenterPopupView) {
                        // Cancel and confirm both open the same web page, so the popup only delays
                        // navigation and never cancels it.
                        jumpToPrivate(url, context, title, loadingType, isShowMenu)
                    }

                    override fun confirm(popup: CenterPopupView) {
                        jumpToPrivate(url, context, title, loadingType, isShowMenu)
                    }

                }).show()
            // Returns true as soon as the popup is shown, before the user has chosen. The caller
            // then stops, and the page is opened later from a callback.
            true
        }else{
           false
        }
    }

    private fun jumpToPrivate(
        url: String?,
        context: Context?,
        title: String?,
        loadingType: Int = -1,
        isShowMenu: Boolean = false
    ) {
        // Sets both isShowMenu and loadingType, where the normal startWebPage routes set only one
        // of them.
        DRouter.build("/web/index/page")
            .putExtra("url", url)
            .putExtra("isShowMenu", isShowMenu)
            .putExtra("loadingType", loadingType)
            .putExtra("title", if (title.isNullOrEmpty()) "" else title)
            .putExtra("isNeedAddDeviceId", true)
            .start(context)
    }


    fun processWebViewUrl(url: String?, isNeedAddDeviceId: Boolean = true): String? {
        // Null and "" are returned as they are, without being wrapped.
        if (url.isNullOrEmpty()) {
            return url
        }
        val realUrl = url
        if (!isNeedAddDeviceId) {
            return realUrl
        }
        val memberInfo = MemberInfoManager.getDomainInfo()
        val dfUserId = memberInfo?.userId?.toString() ?: ""
        // Builds the member-id suffix. A user id of 42 gives "&tm_userId=42&mall_userId=42", and a
        // missing id gives an empty string.
        val unMemberId = if (dfUserId.isEmpty()) "" else "&tm_userId=${dfUserId}&mall_userId=${dfUserId}"
        // The gray branch builds the host from getCropUrl with no "/" inserted before the 302
        // path. The other branch inserts "/" after getBaseUrl.
        return if (UnityShopProvider.isGray()) {
            //拼接统一店铺cookie参数
            var cookie = ""
                // Appends each cookie of the unified shop as "&name=value", in list order.
                UnityShopProvider.getUnityShop()?.cookieList?.forEach {
                    cookie += "&${it.cookieName}=${it.cookieValue}"
                }
                // Adds zx_union only when the cookie string does not already contain
                // cookieListKeyUnion and the shop has a non-empty mall union code.
                if (!cookie.contains(EnvStoreProvider.cookieListKeyUnion.toString()) && UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty().not()) {
                    cookie += "&zx_union=${UnityShopProvider.getUnityShop()?.mallUnionCode}"
                }

                // The token parameter is named after the union code, e.g. code "U1" with token "t"
                // gives "&zx_ut_U1=t". It is skipped if cookieListKeyUt already appears in the
                // cookie string.
                if (!cookie.contains(EnvStoreProvider.cookieListKeyUt.toString()) && UnityShopProvider.getUnityShop()?.mallUnionCode.isNullOrEmpty().not()
                    && MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty().not()
                ) {
                    cookie += "&zx_ut_${UnityShopProvider.getUnityShop()?.mallUnionCode}=${MemberInfoManager.getDomainInfo()?.token}"
                }

                if (DevelopControlProvider.isNetGrayControlOpened()) {
                    cookie += "&tag_group=gray"
                }

            // The target is URL-encoded after replaceUrlChinese, so its own query survives as one
            // redirectUrl value. The gray flag ends up before the member ids here, but after
            // dfWebUnifyShop in the other branch.
            EnvStoreProvider.getCropUrl() + EnvStoreProvider.get302RedirectUrl() +
                    "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${URLEncoder.encode(StringUtils.replaceUrlChinese(realUrl), "UTF-8")}${cookie}${unMemberId}&dfWebUnifyShop=true&unifyMall=${1}"
        } else {
            val token = MemberInfoManager.getDomainInfo()?.token
            // The only difference between the two variants is the dfflone token parameter, which
            // is added when a token exists.
            val url = if (token.isNullOrEmpty()) {
                //没有token
                EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() +
                         "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${URLEncoder.encode(StringUtils.replaceUrlChinese(realUrl), "UTF-8")}${unMemberId}&dfWebUnifyShop=false&unifyMall=${1}"
            } else {
                //有token时带上token
                EnvStoreProvider.getBaseUrl() + "/" + EnvStoreProvider.get302RedirectUrl() +
                         "?dfDeviceId=${CMSPageConfig.dfDeviceid}&redirectUrl=${URLEncoder.encode(StringUtils.replaceUrlChinese(realUrl), "UTF-8")}&dfflone=$token${unMemberId}&dfWebUnifyShop=false&unifyMall=${1}"
            }
            // The gray tag is appended last, after unifyMall, which always renders as "1".
            return if (DevelopControlProvider.isNetGrayControlOpened()) {
                url + "&tag_group=gray"
            } else {
                url
            }
        }
    }
}
