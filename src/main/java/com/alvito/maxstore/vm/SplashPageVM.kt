/*
 * Drives the splash screen's startup chain as a view model: events arrive in process, each step
 * sends requests in viewModelScope, and results come back to the UI as effects through
 * setUiEffect. The main path runs privacy check, version check, then login check. With no stored
 * token it either logs in as a guest or first asks the server whether guest mode is on; with a
 * token or a fresh guest login it queries the shop gray-scale info. Gray shops also load company,
 * theme, page code and tab info in parallel, and most branches end in
 * getLoginConfigAndAgreementList, which emits StartIndexPage or StartLoginPage. Steps share their
 * results through MMKV keys and static holders such as UnityShopProvider, MemberInfoManager and
 * CMSPageConfig rather than through SplashPageState.
 */
package com.alvito.maxstore.vm

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.api.AppIndexApi
import com.alvito.maxstore.bean.CategorySwitchBean
import com.alvito.maxstore.effect.SplashPageEffect
import com.alvito.maxstore.effect.SplashPageEvent
import com.alvito.maxstore.effect.SplashPageState
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.TravelConfigBean
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.config.FakeConfig
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MaxCookiesManager
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.CompanyAgreementModel
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.TrialModeResultModel
import com.alvito.maxstore.lib.under.model.convertToDomainModel
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashPageVM : YViewModel<SplashPageState, SplashPageEffect, SplashPageEvent>() {
    override fun initState(): SplashPageState {
        return SplashPageState()
    }

    /**
     * Maps each event to one startup step; ShowPrivacyAgreement starts the whole chain, while
     * CheckApkVersion, CheckCategory and GetDeviceId each run only their own step.
     */
    override fun process(ev: SplashPageEvent) {
        when (ev) {
            //是否弹出隐私协议
            is SplashPageEvent.ShowPrivacyAgreement -> {
                hasShowAgreement()
            }
            //校验强更
            is SplashPageEvent.CheckApkVersion -> {
                checkApkVersion()
            }
            //校验类目
            is SplashPageEvent.CheckCategory -> {
                checkCategory()
            }
            //获取设备号
            is SplashPageEvent.GetDeviceId -> {
                getCommonDeviceId()
            }

            else -> {
                Log.i("", "")
            }
        }
    }

    /**
     * Stores a non-empty device id in MMKV, TrackingState and CMSPageConfig. The shared counter
     * CMSPageConfig.deviceIdCount goes up on every attempt, and a retry happens only while it is
     * at most 2. Starting from 0, a run of empty or failed answers makes three calls: counts 1 and
     * 2 retry, and count 3 stops.
     */
    private fun getCommonDeviceId() {
        viewModelScope.launch {
            try {
                val dfBdevice =
                    resultHandle(AppIndexApi.get().getCommonDeviceId()) as String?
                CMSPageConfig.deviceIdCount += 1
                if (!dfBdevice.isNullOrEmpty()) {
                    MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", dfBdevice)
                    TrackingState.deviceId = dfBdevice
                    //获取deviceID
                    CMSPageConfig.dfDeviceid = dfBdevice
                } else {
                    if (CMSPageConfig.deviceIdCount <= 2) {
                        getCommonDeviceId()
                    }
                }
            } catch (e: Exception) {
                CMSPageConfig.deviceIdCount += 1
                if (CMSPageConfig.deviceIdCount <= 2) {
                    getCommonDeviceId()
                }
            }
        }
    }

    /**
     * If the privacy flag was never saved, only the show=true effect is sent and the chain stops
     * here. Otherwise the cached device id is reused, or fetched when empty, and the version check
     * starts at once without waiting for that fetch's coroutine.
     */
    private fun hasShowAgreement() {
        val hasShowPrivacy = MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy")
        val dfBdevice = MMKVHelper.getInstance().getString("store_mmkv_key_deviceid")
        if (!hasShowPrivacy) {
            setUiEffect(SplashPageEffect.ShowPrivacyAgreement(show = true))
            return
        }
        setUiEffect(SplashPageEffect.ShowPrivacyAgreement(show = false))
        if (!dfBdevice.isNullOrEmpty()) {
            TrackingState.deviceId = dfBdevice
            //获取deviceID
            CMSPageConfig.dfDeviceid = dfBdevice
        } else {
            getCommonDeviceId()
        }
        checkApkVersion()
    }

    /**
     * Sends the platform and the current version name. On an exception, handleException runs and
     * the chain still goes on to checkLogin, so a failed version check does not stop startup.
     */
    private fun checkApkVersion() {
        val params = JsonCreator()
            .addProperty("deviceType", "Android")
            .addProperty("version", AppUtils.getAppVersionName())
            .create()
        viewModelScope.launch {
            try {
                val versionBean =
                    resultHandle(AppIndexApi.get().checkAppVersion(params)) as AppVersionBean?
                handApkResult(versionBean)
            } catch (e: Exception) {
                handleException(e)
                checkLogin()
            }

        }
    }


    /**
     * Only havingUpdate true together with updateType exactly "force_update" ends the chain with
     * StartForceUpdatePage. A null bean, no update, or any other updateType goes on to checkLogin.
     */
    private fun handApkResult(upgradeBean: AppVersionBean?) {
        upgradeBean?.let {
            if (it.havingUpdate && TextUtils.equals(it.updateType, "force_update")) {
                //强更
                setUiEffect(SplashPageEffect.StartForceUpdatePage(upgradeBean))
            } else {
                checkLogin()
            }
        } ?: run {
            checkLogin()
        }

    }

    /**
     * An empty or missing token clears the cached shop, company and theme data. If getRavelType is
     * already true, guest login runs directly; if false, the server's travel config decides first.
     * A stored token skips login, injects the user id into tracking and goes straight to the shop
     * info query.
     */
    private fun checkLogin() {
        val localInfo = MemberInfoManager.getDomainInfo()
        if (localInfo?.token.isNullOrEmpty()) {
            UnityShopProvider.removeUnityShop()
            CompanyPlatformInfoProvider.removeCompanyInfo()
            ThemeInfoProvider.removeThemeInfoAndResetPageCode()
            if (MemberInfoManager.getRavelType()) {
                guestModeLogin()
            } else {
                checkTravelConfig()
            }
        } else {
            Tracking.gioInjectUserId()
            checkUnityShopInfo(localInfo)
        }

    }

    /**
     * A thrown request is treated like a null answer, and both reach handleTravelConfig(null).
     */
    private fun checkTravelConfig() {
        val params = JsonCreator()
            .addProperty("sourceSys", "示例商城平台")
            .addProperty("sourceWay", "10")
            .addProperty("code", FakeConfig.gustModeCode)
            .create()
        val reqBody = RequestBodyCreator().setParams(params).build()
        viewModelScope.launch {
            val result: Result<TravelConfigBean?> = runCatching {
                resultHandle(MixApi.get().travelConfig(reqBody)) as TravelConfigBean?
            }
            if (result.isSuccess) {
                handleTravelConfig(result.getOrNull())
            }
            if (result.isFailure) {
                handleTravelConfig(null)
            }
        }
    }

    /**
     * Only showTravel == 1 saves the flag true and logs in as guest. A null result, a null
     * showTravel or any other value (for example 0 or 2) saves false and ends with startIndexPage
     * true.
     */
    private fun handleTravelConfig(result: TravelConfigBean?) {
        if (result == null) {
            MemberInfoManager.saveRavelType(false)
            getJsonFileFromOss()
            return
        }
        val showTravel = result.showTravel
        if (showTravel == null || showTravel != 1) {
            MemberInfoManager.saveRavelType(false)
            getJsonFileFromOss()
            return
        }
        MemberInfoManager.saveRavelType(true)
        guestModeLogin()
    }

    /**
     * Both callers here reach this only after getRavelType is true, so frontTravelFlag is sent as
     * 1. The body is built with buildWithOutSign. Success goes to handleGuestLoginModeResult;
     * failure goes to guestLoginFailed.
     */
    private fun guestModeLogin() {
        val frontTravelFlag =
            if (MemberInfoManager.getRavelType()) 1 else 0
        val map = HashMap<String, Any>()
        map["sourceSys"] = "示例商城平台"
        map["sourceWay"] = "10"
        map["frontTravelFlag"] = frontTravelFlag
        map["code"] = FakeConfig.gustModeCode
        val reqBody = RequestBodyCreator().buildWithOutSign(map)
        viewModelScope.launch {
            val result: Result<TrialModeResultModel?> = runCatching {
                // Runs inside runCatching before the request, so the popup flag is reset even if
                // the request then fails.
                MemberInfoManager.saveGuestLoginTipsPopupClose(false)
                resultHandle(MixApi.get().trialLogin(reqBody)) as TrialModeResultModel?
            }
            if (result.isSuccess) {
                handleGuestLoginModeResult(result.getOrNull())
            }
            if (result.isFailure) {
                guestLoginFailed()
            }
        }

    }

    /**
     * Calls clearAll on the member data, then still goes on to the index-page path rather than the
     * login page.
     */
    private fun guestLoginFailed() {
        MemberInfoManager.clearAll()
        getJsonFileFromOss()
    }

    private fun handleGuestLoginModeResult(
        result: TrialModeResultModel?,
    ) {
        // A successful but null result returns here, and no later step or effect follows in this
        // chain.
        result ?: return
        // Saved before the shop query so later checkLogin runs find this token.
        val domainModel = result.convertToDomainModel()
        MemberInfoManager.saveDomainInfo(domainModel)
        Tracking.gioInjectUserId()
        checkUnityShopInfo(domainModel)
    }

    /**
     * Sends token and userId from the given model, or null for both when data is null. A failed
     * request is handled like a null answer.
     */
    private fun checkUnityShopInfo(data: DomainInfoModel?) {
        val params = JsonCreator()
            .addProperty("token", data?.token)
            .addProperty("userId", data?.userId)
            .create()
        val reqBody = RequestBodyCreator().setParams(params).buildWithOutExt()
        viewModelScope.launch {
            val result: Result<UnityShopBean?> = runCatching {
                resultHandle(LoginApi.get().queryMallGrayScale(reqBody)) as UnityShopBean?
            }
            if (result.isSuccess) {
                handleUnityShopInfo(result.getOrNull())
            }
            if (result.isFailure) {
                handleUnityShopInfo(null)
            }
        }

    }

    /**
     * Both requests start together on the IO dispatcher and are both awaited. The handler then
     * runs on that dispatcher, so setUiEffect is called from IO here.
     */
    private fun getLoginConfigAndAgreementList(startIndexPage: Boolean = false) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val async1 = async { getLoginConfig() }
                val async2 = async { getAgreementList() }
                handleLoginConfigAndAgreementList(async1.await(), async2.await(), startIndexPage)
            }
        }
    }

    /**
     * Both values are saved only when both are non-null, so a partial result is dropped. Either
     * branch sends the same effect, chosen only by startIndexPage, so failed config requests still
     * lead to navigation.
     */
    fun handleLoginConfigAndAgreementList(
        loginConfigBean: LoginConfigBean?,
        agreementBeanList: ArrayList<CompanyAgreementBean>?,
        startIndexPage: Boolean
    ) {
        if (loginConfigBean != null && agreementBeanList != null) {
            UnityShopProvider.saveLoginConfig(loginConfigBean)
            val model = CompanyAgreementModel().apply {
                companyAgreement = agreementBeanList
            }
            UnityShopProvider.saveCompanyAgreement(model)
            setUiEffect(if (startIndexPage) SplashPageEffect.StartIndexPage else SplashPageEffect.StartLoginPage)
        } else {
            setUiEffect(if (startIndexPage) SplashPageEffect.StartIndexPage else SplashPageEffect.StartLoginPage)
        }
    }

    /**
     * A successful call is set as the filter's response. A thrown call is passed in as an
     * exception together with FailureInterceptorImpl. In both cases, process() on the built
     * filter, with the toast and relogin interceptors, gives the returned value.
     */
    suspend fun getLoginConfig(): LoginConfigBean? {
        val builder = ResponseXFilter.Builder<LoginConfigBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            AppIndexApi.get().getLoginConfig()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    /**
     * Follows the same filter pattern as getLoginConfig, for the agreement list.
     */
    suspend fun getAgreementList(): ArrayList<CompanyAgreementBean>? {
        val builder = ResponseXFilter.Builder<ArrayList<CompanyAgreementBean>>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            AppIndexApi.get().getAgreementList()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    /**
     * A null answer falls back to the locally cached shop. With no cache, the chain ends on the
     * login page (startIndexPage false). The gray flag is then saved to MMKV from whichever shop
     * was set.
     */
    private fun handleUnityShopInfo(shopInfo: UnityShopBean?) {
        if (shopInfo == null) {
            val localInfo = UnityShopProvider.getLocalCacheUnityInfo()
            if (localInfo == null) {
                getLoginConfigAndAgreementList(startIndexPage = false)
                return
            }
            UnityShopProvider.setUnityShop(localInfo)
        } else {
            UnityShopProvider.setUnityShop(shopInfo)
        }
        MMKVHelper.getInstance()
            .saveBoolean("store_mmkv_key_is_mallgrayscale", UnityShopProvider.isGray())
        // A non-gray shop is removed again, cookies are refreshed, and the chain ends on the
        // index-page path without loading company or theme data.
        if (!UnityShopProvider.isGray()) {
            UnityShopProvider.removeUnityShop()
            MaxCookiesManager.refreshCookies()
            getJsonFileFromOss()
            return
        }
        // The four requests start together on IO and are awaited in order, so
        // handleCompanyAndThemeInfo gets all four results at once.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val companyInfo = async { fetchCompanyInfo() }
                val themeInfo = async { fetchCommonTheme() }
                val cmsAppConfig = async { getCmsPageCode() }
                val tabInfo = async { queryTabInfo() }
                handleCompanyAndThemeInfo(
                    companyInfo.await(),
                    themeInfo.await(),
                    cmsAppConfig.await(),
                    tabInfo.await()
                )
            }
        }

    }
    /**
     * Exceptions become null, so missing tab info never changes which branch
     * handleCompanyAndThemeInfo takes.
     */
    suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            resultHandle(MixApi.getCrop().queryTabInfo()) as ShoppingGuideTabInfoModel?
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Reads mallUnionCode from the shop set just before in handleUnityShopInfo; the value is null
     * when no shop is set.
     */
    suspend fun getCmsPageCode(): CmsAppConfig? {
        val map = HashMap<String, Any?>()
        map["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        return try {
            resultHandle(MixApi.getCrop().cmsAppGetConfig(map)) as CmsAppConfig?
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Sends an empty JSON body and uses the same filter pattern as the other fetchers.
     */
    suspend fun fetchCommonTheme(): ThemeInfoBean? {
        val params = JsonCreator().create()
        val builder = ResponseXFilter.Builder<ThemeInfoBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            MixApi.getCrop().getCommonTheme(params)
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }
    suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        val builder = ResponseXFilter.Builder<CompanyPlatformBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            MixApi.getCrop().getCompanyPlatformInfo()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    /**
     * Company and theme are both required. CMS config and tab info are optional: a missing config
     * gives a null page code and a false multi-tabs flag. If company or theme is missing, the
     * shop, company and theme data are cleared. Both branches end on the index-page path.
     */
    fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?,
    ) {
        if (companyInfo != null && themeInfo != null) {
            CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
            ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode,shoppingGuideTabInfo)
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
            getJsonFileFromOss()
        } else {
            UnityShopProvider.removeUnityShop()
            CompanyPlatformInfoProvider.removeCompanyInfo()
            ThemeInfoProvider.removeThemeInfoAndResetPageCode()
            getJsonFileFromOss()
        }
    }



    /**
     * Saves nativeSwitch only when a bean comes back. A null answer or any exception leaves the
     * stored value unchanged. IndexVpAdapter reads this key to choose between native and web
     * category pages.
     */
    private fun checkCategory() {
        viewModelScope.launch {
            kotlin.runCatching {
                val categorySwitch =
                    resultHandle(AppIndexApi.get().checkCategory()) as CategorySwitchBean?
                if (categorySwitch != null) {
                    MMKVHelper.getInstance().saveBoolean(
                        "store_mmkv_key_category_switch",
                        categorySwitch.nativeSwitch
                    )
                }
            }
        }
    }

    /**
     * Ends a branch by loading login config and agreements, then sends StartIndexPage.
     */
    private fun getJsonFileFromOss() {
        getLoginConfigAndAgreementList(startIndexPage = true)
    }

    /**
     * 异步处理多个请求，最后统一返回给主线程
     */
    private suspend fun CoroutineScope.handleUnityShopInfoFlow() {
        // 获取公司的信息
        val companyInfoDeferred = async { loadCompanyInfo() }
        // Each Deferred here is awaited right after it starts, so the company and theme loads run
        // one after the other rather than in parallel.
        val value1 = companyInfoDeferred.await()

        // 获取主题
        val themeInfoDeferred = async { loadThemeInfo() }
        val value2 = themeInfoDeferred.await()

        // 获取配置
        val cmsAppConfigDeferred = async { loadCmsAppConfig() }

        // 虚拟门配置
        val virtualAggregationDeferred = async { queryTabInfo() }

        withContext(Dispatchers.Main) {
            awaitAndHandleCompanyAndThemeInfo(
                value1, value2, cmsAppConfigDeferred, virtualAggregationDeferred
            )
        }
    }
}
