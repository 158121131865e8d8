package com.alvito.maxstore.mod.login.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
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
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.CompanyAgreementModel
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.TrialModeResultModel
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.lib.under.model.convertToDomainModel
import com.alvito.maxstore.lib.under.model.convertToShopModel
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.LoginIndexEffect
import com.alvito.maxstore.mod.login.effect.LoginIndexEvent
import com.alvito.maxstore.mod.login.effect.LoginIndexState
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Guest login runs as a chain: the login request, then the gray-scale query, then, for gray users
 * only, company, theme, page code and tab info. Each step saves its result before the next step
 * starts.
 */
class LoginIndexVM : YViewModel<LoginIndexState, LoginIndexEffect, LoginIndexEvent>() {

    override fun initState(): LoginIndexState = LoginIndexState()

    /**
     * Each event starts one independent flow, and every flow ends with its own Replay or Reply
     * effect, whether it succeeds or fails.
     */
    override fun process(ev: LoginIndexEvent) {
        // 游客登录 免登录
        if (ev is LoginIndexEvent.GuestModeLogin) guestModeLogin()

        // 差旅状态
        if (ev is LoginIndexEvent.FetchTravelConfig) checkTravelConfig()

        // 登录配置 登录协议
        if (ev is LoginIndexEvent.GetLoginConfig) getLoginConfigAndAgreementList()
    }

    /**
     * 获取登录配置与协议列表
     */
    private fun getLoginConfigAndAgreementList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 获取登录配置
                val loginConfigBean = async {
                    getLoginConfig()
                }.await()
                // 获取协议列表
                val agreementBeanList = async {
                    getAgreementList()
                }.await()

                // Stored values and UI effects are handled on the main thread; only the requests
                // run on IO.
                withContext(Dispatchers.Main) {
                    handleLoginConfigAndAgreementList(
                        loginConfigBean = loginConfigBean,
                        agreementBeanList = agreementBeanList
                    )
                }
            }
        }
    }

    private suspend fun getLoginConfig(): LoginConfigBean? {
        val builder = ResponseXFilter.Builder<LoginConfigBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        // A thrown call is routed into the builder, so process() handles both a response and an
        // exception and this method returns null rather than throwing.
        runCatching {
            MixApi.get().getLoginConfig()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            // The failure interceptor is only added when the call threw, so response errors go
            // through the business interceptors alone.
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    private suspend fun getAgreementList(): ArrayList<CompanyAgreementBean>? {
        val builder = ResponseXFilter.Builder<ArrayList<CompanyAgreementBean>>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            MixApi.get().getAgreementList()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    private fun handleLoginConfigAndAgreementList(
        loginConfigBean: LoginConfigBean?,
        agreementBeanList: ArrayList<CompanyAgreementBean>?
    ) {
        // Either value being null counts as a failed load: nothing is stored, and the page still
        // gets ReplayLoginConfig so it is never left waiting.
        if (loginConfigBean == null || agreementBeanList == null) {
            // 获取登录配置错误！
            setUiEffect(LoginIndexEffect.ReplayLoginConfig)
            return
        }

        // 登录配置储存 UnityShopProvider
        UnityShopProvider.saveLoginConfig(loginConfigBean)

        // 登录协议配置存储 UnityShopProvider
        val companyAgreementModel = CompanyAgreementModel().apply {
            companyAgreement = agreementBeanList
        }

        UnityShopProvider.saveCompanyAgreement(companyAgreementModel)

        // The success path sends the same effect as the failure path, so the page must read the
        // stored config to tell the two apart.
        setUiEffect(LoginIndexEffect.ReplayLoginConfig)
    }


    /**----------------------------------------------------------------------------------------
     * 游客模式登录
     *----------------------------------------------------------------------------------------*/
    private fun guestModeLogin() {
        // 传参需构建携带差旅状态参数
        val ravelType: Int = if (MemberInfoManager.ravelType) {
            1
        } else {
            0
        }

        val paramsMap = HashMap<String, Any>()
        paramsMap["sourceSys"] = "\u4e1c\u65b9\u798f\u5229\u7f51"
        paramsMap["sourceWay"] = "10"
        // The travel flag is sent as 1 or 0, taken from the value saved by the last travel config
        // check, so that check should run before guest login.
        paramsMap["frontTravelFlag"] = ravelType
        paramsMap["code"] = FakeConfig.gustModeCode
        val body = RequestBodyCreator().buildWithOutSign(paramsMap)

        viewModelScope.launch {
            runCatching {
                // The guest tips popup flag is reset before the request is sent, so it is reset
                // even when the login then fails.
                MemberInfoManager.saveGuestLoginTipsPopupClose(false)
                (resultHandle(MixApi.get().trialLogin(body)) as TrialModeResultModel?)
            }.onSuccess {
                dealGuestLoginResult(it)
            }.onFailure {
                setUiEffect(LoginIndexEffect.ReplyGuestLogin)
            }
        }
    }

    private fun dealGuestLoginResult(resp: TrialModeResultModel?) {
        // A null result means no login data was returned; the page is told and nothing is saved.
        if (null == resp) {
            setUiEffect(LoginIndexEffect.ReplyGuestLogin)
            return
        }

        //将响应字段，转换成登录请求结果
        val userAccountModel: DomainInfoModel = resp.convertToDomainModel()

        //证明登录成功，保存用户登录信息，
        MemberInfoManager.saveDomainInfo(userAccountModel)

        // GIO 埋点  Tracking对接
        Tracking.gioInjectUserId()

        // 根据用户登录结果，去获取其商城的灰度等状态
        fetchGrayStatus(userAccountModel)
    }


    /**----------------------------------------------------------------------------------------
     * 游客模式登录之后，  获取用户其商城信息状态 ，  及用户单位 公司信息
     *----------------------------------------------------------------------------------------*/
    private fun fetchGrayStatus(data: DomainInfoModel) {
        val params = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId as Number)
            .create()

        val build = RequestBodyCreator()
            .setParams(params)
            .buildWithOutExt()

        viewModelScope.launch {
            runCatching {
                resultHandle(LoginApi.get().queryMallGrayScale(build)) as UnityShopBean?
            }.onSuccess {
                handleGrayInfo(it, data)
            }.onFailure {
                //如果接口异常，没返回值，就清空用户一些信息
                MemberInfoManager.clearAll()

                //🙅游客登录失败
                setUiEffect(LoginIndexEffect.ReplyGuestLogin)
            }
        }
    }

    private fun handleGrayInfo(info: UnityShopBean?, data: DomainInfoModel) {
        // 存储灰度信息
        if (info == null) {
            // A missing gray-scale result still leaves a shop model, built from the login data, so
            // later isGray checks read a non-null shop.
            val bean = data.convertToShopModel()
            UnityShopProvider.unityShop = bean
        } else {
            UnityShopProvider.unityShop = info
        }

        // 如果不是灰度的用户不去拿对应的公司信息等其它信息
        if (!UnityShopProvider.isGray) {
            // Non-gray users finish here with only the shop info stored; company, theme and tab
            // info are fetched only for gray users.
            setUiEffect(LoginIndexEffect.ReplyGuestLogin)
            return
        }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 获取公司信息
                val companyInfo = async {
                    fetchCompanyInfo()
                }
                // 获取主题信息
                val themeInfo = async {
                    fetchCommonTheme()
                }
                // 获取 pageCode
                val cmsAppConfig = async {
                    getCmsPageCode()
                }

                // 获取tab信息
                val virtualAggregationTabInfo = async {
                    queryTabInfo()
                }

                // All four requests run at once on IO; each await only waits for results that were
                // already started, and each fetch turns its own exception into null, so one
                // failure cannot cancel the others.
                withContext(Dispatchers.Main) {
                    handleCompanyAndThemeInfo(
                        companyInfo = companyInfo.await(),
                        themeInfo = themeInfo.await(),
                        cmsAppConfig = cmsAppConfig.await(),
                        shoppingGuideTabInfo = virtualAggregationTabInfo.await()
                    )
                }
            }
        }
    }

    private suspend fun getCmsPageCode(): CmsAppConfig? {
        // 获取 pageCode
        val params = hashMapOf(
            "unionCode" to UnityShopProvider.unityShop?.mallUnionCode
        )
        return try {
            resultHandle(MixApi.getCrop().cmsAppGetConfig(params)) as CmsAppConfig?
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        // 获取主题信息
        val params = JsonCreator().create()
        return try {
            resultHandle(MixApi.getCrop().getCommonTheme(params)) as ThemeInfoBean?
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        // 获取tab信息
        return try {
            resultHandle(MixApi.getCrop().queryTabInfo()) as ShoppingGuideTabInfoModel?
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        // 获取公司信息
        return try {
            resultHandle(MixApi.getCrop().getCompanyPlatformInfo()) as CompanyPlatformBean?
        } catch (e: Exception) {
            null
        }
    }

    private fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Company and theme info are required; the CMS page code and tab info may be null and are
        // passed on as null. A missing required part clears all member data saved by the earlier
        // login steps.
        if (companyInfo == null || themeInfo == null) {
            //获取用户公司信息失败，或者公司主题配置信息失败
            MemberInfoManager.clearAll()

            // 那-游客登录失败
            setUiEffect(LoginIndexEffect.ReplyGuestLogin)
            return
        }

        //公司信息，存储
        CompanyPlatformInfoProvider.companyInfo = companyInfo

        // 存储主题信息
        ThemeInfoProvider.setThemeInfo(
            themeInfo,
            cmsAppConfig?.pageCode,
            shoppingGuideTabInfo
        )

        // 存储 multiTabsFlag 开关
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)

        // 告诉页面，游客登录完成...
        setUiEffect(LoginIndexEffect.ReplyGuestLogin)
    }

    /**-------------------------------------------
     *
     * 判断差旅
     *
     *------------------------------------------*/
    private fun checkTravelConfig() {
        val params = JsonCreator()
            .addProperty("sourceSys", "\u4e1c\u65b9\u798f\u5229\u7f51")
            .addProperty("sourceWay", "10")
            .addProperty("code", FakeConfig.gustModeCode)
            .create()

        val body = RequestBodyCreator()
            .setParams(params)
            .build()

        viewModelScope.launch {
            runCatching {
                (resultHandle(MixApi.get().travelConfig(body)) as TravelConfigBean?)
            }.onSuccess {
                handleTravelConfig(it)
            }.onFailure {
                handleTravelConfig(null)
            }
        }
    }

    private fun handleTravelConfig(result: TravelConfigBean?) {
        // Both a failed request and a null result save the travel flag as false, so the stored
        // value always reflects the latest check.
        if (null == result) {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(LoginIndexEffect.ReplayTravelConfig)
            return
        }

        // Only a showTravel of exactly 1 turns the travel flag on; any other value turns it off.
        if (result.showTravel != 1) {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(LoginIndexEffect.ReplayTravelConfig)
            return
        }

        // Every path through this method ends with ReplayTravelConfig, so the page can rely on one
        // effect per check.
        MemberInfoManager.saveRavelType(true)
        setUiEffect(LoginIndexEffect.ReplayTravelConfig)
    }

}
