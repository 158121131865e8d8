/*
 * The view model turns index-screen events into network calls and answers each one with a one-off
 * UI effect through setUiEffect. process routes four events: the app version check, the token
 * validity check, the popup query and the grayscale status query. The grayscale path is a chain. A
 * logged-in user's grayscale result is stored in UnityShopProvider. Only when that provider
 * reports gray are company, theme, CMS config and shopping guide tab data fetched in parallel and
 * compared with the locally saved company and theme. fetchPopupInfo reads the same stored
 * grayscale flag, so it does nothing unless that provider reports gray.
 */
package com.alvito.maxstore.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.api.AppIndexApi
import com.alvito.maxstore.effect.IndexEffect
import com.alvito.maxstore.effect.IndexEvent
import com.alvito.maxstore.effect.IndexState
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.helper.MMKVKeys
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.ui.IndexActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndexVM : YViewModel<IndexState, IndexEffect, IndexEvent>() {

    /**
     * The state starts as a default IndexState, and no method here changes it later; all results
     * reach the UI as effects.
     */
    override fun initState(): IndexState {
        return IndexState()
    }

    override fun process(ev: IndexEvent) {
        when (ev) {
            is IndexEvent.CheckApkVersion -> {
                checkApkVersion()
            }
            is IndexEvent.QueryUserInfoExternal -> {
                queryUserInfoExternal()
            }
            is IndexEvent.FetchPopupInfo -> {
                //获取弹窗信息
                fetchPopupInfo()
            }
            is IndexEvent.FetchGrayStatus -> {
                fetchGrayStatus(ev.fromOnResume)
            }
        }
    }

    /**
     * 查询用户弹窗
     */
    private fun fetchPopupInfo() {
        // When not gray, the method returns before any request, so the UI gets no popup effect at
        // all.
        val isGray = UnityShopProvider.isGray()
        if (!isGray) {
            return
        }
        viewModelScope.launch {
            val result = runCatching {
                AppIndexApi.getCrop().getUserPopupInfo()
                    .resultHandle() as PopupResultBean?
            }
            // Failures are dropped silently; on success the effect is sent even if the parsed bean
            // is null.
            result.onSuccess {
                setUiEffect(IndexEffect.ReplyPopupInfo(it))
            }
        }
    }

    /**
     * 检查apk版本
     */
    private fun checkApkVersion() {
        // The parameters are built on the calling thread before the coroutine starts; the version
        // sent is the installed app's version name.
        val params = JsonCreator()
            .addProperty("deviceType", "Android")
            .addProperty("version", AppUtils.getAppVersionName())
            .create()
        viewModelScope.launch {
            try {
                val resp = AppIndexApi.get()
                    .checkAppVersion(params)
                    .resultHandle() as AppVersionBean?
                handApkResult(resp)
            } catch (e: Exception) {
                // Any failure in the request or the parsing counts as "no update", so the UI can
                // go on instead of waiting.
                setUiEffect(IndexEffect.NonApkUpdate)
            }
        }
    }

    /**
     * 处理apk升级结果
     */
    private fun handApkResult(data: AppVersionBean?) {
        // The checks run in order: a null result means no update; a forced update is always shown;
        // otherwise the update is shown unless its version was saved as ignored.
        if (null == data) {
            setUiEffect(IndexEffect.NonApkUpdate)
            return
        }
        if (data.havingUpdate && TextUtils.equals(data.updateType, "force_update")) {
            setUiEffect(IndexEffect.ShowApkUpgrade(data))
            return
        }
        // Example: updateType is not "force_update", currentVersion is "2.1.0" and the ignored
        // version saved in MMKV is "2.1.0", so this is skipped and NonApkUpdate is sent.
        if (data.havingUpdate && !TextUtils.equals(data.currentVersion, MMKVHelper.getInstance().getString(MMKVKeys.STORE_MMKV_KEY_KEY_IGNORE_UPGRADE_APK_VERSION))) {
            setUiEffect(IndexEffect.ShowApkUpgrade(data))
            return
        }

        setUiEffect(IndexEffect.NonApkUpdate)
    }

    /**
     * 查询用户信息，token过期时通知重新登录
     */
    private fun queryUserInfoExternal() {
        viewModelScope.launch {
            try {
                // The token is read inside the coroutine and may be null when there is no domain
                // info; the request is still sent.
                val params = JsonCreator()
                    .addProperty(
                        "token",
                        MemberInfoManager.getDomainInfo()?.token
                    )
                    .create()
                val body = RequestBodyCreator()
                    .setParams(params)
                    .build()
                AppIndexApi.get()
                    .queryUserInfoExternal(body)
                    .resultHandle()
                // Reaching this line means resultHandle did not throw, so the token is taken as
                // valid and no re-login is asked for.
                setUiEffect(IndexEffect.ReLogin(false))
            } catch (e: Exception) {
                // Only an expired token leads to a re-login; every other exception is swallowed
                // with no effect.
                if (e is TokenExpiredException) {
                    setUiEffect(IndexEffect.ReLogin(true))
                }
            }
        }
    }

    /**
     * 查询灰度状态
     */
    private fun fetchGrayStatus(fromOnResume: Boolean) {
        // Logged-out users skip the grayscale query completely.
        if (!MemberInfoManager.isLogin()) {
            return
        }
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .create()
        val body = RequestBodyCreator()
            .setParams(params)
            .buildWithOutExt()
        viewModelScope.launch {
            val result = runCatching {
                MixApi.crop.queryMallGrayScale(body)
                    .resultHandle() as UnityShopBean?
            }
            // Failures are ignored, and the stored grayscale state stays unchanged.
            result.onSuccess {
                handleGrayInfo(it, fromOnResume)
            }
        }
    }

    private fun handleGrayInfo(info: UnityShopBean?, fromOnResume: Boolean) {
        if (null == info) {
            return
        }
        // The bean is stored before the gray check, so a non-gray result is saved too; later
        // isGray checks, including fetchPopupInfo's, read it.
        UnityShopProvider.setUnityShop(info)
        if (!UnityShopProvider.isGray()) {
            //非灰度
            return
        }
        fetchCompanyInfoAndThemeInfo(fromOnResume)
    }

    /**
     * 查询主题信息 & 公司信息
     */
    private fun fetchCompanyInfoAndThemeInfo(fromOnResume: Boolean) {
        viewModelScope.launch {
            // The four requests run at the same time on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val companyInfo = async {
                    fetchCompanyPlatInfo()
                }
                val themeInfo = async {
                    fetchCommonTheme()
                }
                val cmsAppConfig = async {
                    getCmsPageCode()
                }
                val virtualAggregationTabInfo = async {
                    queryTabInfo()
                }
                // The results are awaited in argument order. The handler runs on Main because it
                // sends effects and may finish activities.
                withContext(Dispatchers.Main) {
                    handleCompanyAndThemeInfo(
                        companyInfo.await(),
                        themeInfo.await(),
                        cmsAppConfig.await(),
                        fromOnResume,
                        virtualAggregationTabInfo.await()
                    )
                }
            }
        }
    }

    /**
     * 查询导购tab信息
     */
    suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        // Any exception becomes null, so one failed tab request cannot cancel the sibling
        // requests.
        return try {
            MixApi.crop
                .queryTabInfo()
                .resultHandle() as ShoppingGuideTabInfoModel?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取当前sspm配置
     */
    suspend fun getCmsPageCode(): CmsAppConfig? {
        val map = hashMapOf<String, Any?>()
        // The union code comes from the grayscale bean saved by handleGrayInfo; the key is sent
        // with a null value when no bean is stored.
        map["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        return try {
            MixApi.crop
                .cmsAppGetConfig(map)
                .resultHandle() as CmsAppConfig?
        } catch (e: Exception) {
            null
        }
    }

    /**
     *获取主题信息
     */
    suspend fun fetchCommonTheme(): ThemeInfoBean? {
        // The builder wraps either the raw response or the thrown exception, with the failure
        // interceptor added only on the exception path. process then produces the returned bean
        // through the toast and re-login interceptors added here.
        val responseBuilder =
            ResponseXFilter.Builder<ThemeInfoBean>()
                .addBusinessInterceptor(ToastErrorMessageInterceptor())
                .addBusinessInterceptor(ReLoginInterceptor())
        // The theme request is sent with an empty JSON parameter object.
        val params = JsonCreator().create()
        val result = runCatching {
            MixApi.crop
                .getCommonTheme(params)
        }
        result.onSuccess {
            responseBuilder.setResponse(it)
        }.onFailure { th ->
            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
                .setException(th)
        }
        return responseBuilder.build()
            .process()
    }

    /**
     * 获取公司信息
     */
    suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean? {
        val responseBuilder =
            ResponseXFilter.Builder<CompanyPlatformBean>()
                .addBusinessInterceptor(ToastErrorMessageInterceptor())
                .addBusinessInterceptor(ReLoginInterceptor())
        val result = runCatching {
            MixApi.crop.getCompanyPlatformInfo()
        }
        result.onSuccess {
            responseBuilder.setResponse(it)
        }.onFailure { th ->
            responseBuilder.setFailureInterceptor(FailureInterceptorImpl())
                .setException(th)
        }
        return responseBuilder.build()
            .process()
    }

    /**
     * 处理主题和公司信息
     */
    fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        fromOnResume: Boolean,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Company and theme data are both required; the CMS config and tab info may be null and
        // are passed on as null.
        if (null == companyInfo || null == themeInfo) {
            return
        }
        // The saved company and theme are read before any save below, so dataTabSize reflects the
        // old theme even after the union-change branch stores the new one.
        val dataCompanyInfo = CompanyPlatformInfoProvider.getCompanyInfo()
        val dataThemeInfo = ThemeInfoProvider.getThemeInfo()
        //本地已保存的底部tab数量
        val dataTabSize =
            dataThemeInfo?.commonComponents?.bottomTab?.tabItems?.size
        val newTabSize = themeInfo.commonComponents?.bottomTab?.tabItems?.size
        // Without a saved company unionId nothing is compared or saved, even on resume.
        if (dataCompanyInfo?.unionId == null) {
            return
        }
        // A different union means a different company. All fetched data is saved and the index
        // page is relaunched. The resume branch below can still send a second effect.
        if (dataCompanyInfo.unionId != companyInfo.unionId) {
            CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
            ThemeInfoProvider.setThemeInfo(
                themeInfo,
                cmsAppConfig?.pageCode,
                shoppingGuideTabInfo
            )
            ThemeInfoProvider.saveMultiTabsFlag(
                cmsAppConfig?.multiTabsFlag
                    ?: false
            )
            setUiEffect(IndexEffect.ReLaunchIndexPage)
        }
        if (fromOnResume) {
            // Example: 4 tabs are saved and the new theme has 5. If IndexActivity is in the stack,
            // every other activity is finished, the new data is saved and RefreshIndexPage is
            // sent. A null new tab count always gives RefreshOnResume.
            val indexEffect = if (newTabSize != null && newTabSize != dataTabSize) {
                //tab数量变化，刷新首页
                if (
                    ActivityUtils.isActivityExistsInStack(IndexActivity::class.java)) {
                    ActivityUtils.finishOtherActivities(IndexActivity::class.java)
                    CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
                    ThemeInfoProvider.setThemeInfo(
                        themeInfo,
                        cmsAppConfig?.pageCode,
                        shoppingGuideTabInfo
                    )
                    ThemeInfoProvider.saveMultiTabsFlag(
                        cmsAppConfig?.multiTabsFlag
                            ?: false
                    )
                    IndexEffect.RefreshIndexPage
                } else {
                    // When IndexActivity is not in the stack, the new company and theme data are
                    // not saved on this path.
                    IndexEffect.RefreshOnResume
                }
            } else {
                IndexEffect.RefreshOnResume
            }
            setUiEffect(indexEffect)
        }
    }
}
