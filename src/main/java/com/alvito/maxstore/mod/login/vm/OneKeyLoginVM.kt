/*
 * Runs the one-key login screen's two login flows: login with a third-party auth token, and guest
 * (trial) login. Both save member data on success and then call fetchGrayStatus, which stores a
 * shop from the gray-scale query, or one derived from the member data when the query returns
 * nothing. Non-gray users finish at once. Gray users first load company, theme, CMS config and tab
 * info in parallel, then finish. Every outcome reaches the UI only as an effect passed to
 * setUiEffect, and the failure paths after a save clear MemberInfoManager.
 */
package com.alvito.maxstore.mod.login.vm

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.config.FakeConfig
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.TrialModeResultModel
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.lib.under.model.convertToDomainModel
import com.alvito.maxstore.lib.under.model.convertToShopModel
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.OneKeyLoginEffect
import com.alvito.maxstore.mod.login.effect.OneKeyLoginEvent
import com.alvito.maxstore.mod.login.effect.OneKeyLoginState
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initState starts from an empty OneKeyLoginState. Every result of the flows below leaves as an
 * OneKeyLoginEffect, not as a state change.
 */
class OneKeyLoginVM : YViewModel<OneKeyLoginState, OneKeyLoginEffect, OneKeyLoginEvent>() {
    override fun initState(): OneKeyLoginState {
        return OneKeyLoginState()
    }

    /**
     * Only two event types start any work; every other event just reaches a log call.
     */
    override fun process(ev: OneKeyLoginEvent) {
        when (ev) {
            is OneKeyLoginEvent.LoginBySocialiteMobile -> {
                loginBySocialiteMobile(ev.jiGuangToken)
            }
            is OneKeyLoginEvent.GuestModeLogin -> {
                guestModeLogin()
            }
            else -> Log.i("", "")
        }
    }

    /**
     * 极光认证登录
     */
    private fun loginBySocialiteMobile(jiGuangToken: String) {
        viewModelScope.launch {
            try {
                // Two request shapes are built from the same token: a body with deviceId and
                // unifyMall for the older endpoint, and a plain map without unifyMall for the
                // newer one. Only one of them is sent per call.
                val object1 = RequestBodyCreator()
                    .setParams(
                        JsonCreator()
                            .addProperty("loginToken", jiGuangToken)
                            .addProperty("unifyMall", 1)
                            .addProperty("toBindCard", true)
                            .create()
                    )
                    .setDeviceId(CMSPageConfig.dfDeviceid)
                    .build()
                val map = HashMap<String, Any>().also {
                    it["loginToken"] = jiGuangToken
                    it["toBindCard"] = true
                }
                // Product type "ZHEN_XUAN" selects loginBySocialiteMobileNew with the map. Any
                // other value, including null, falls to loginBySocialiteMobile with the built
                // body.
                val response =
                    if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
                        LoginApi.get().loginBySocialiteMobileNew(map)
                    } else {
                        LoginApi.get().loginBySocialiteMobile(object1)
                    }
                when {
                    // TextUtils.equals treats null as a non-match. A null response or code
                    // therefore fails every branch and ends in the toast branch with a null
                    // message.
                    TextUtils.equals(response?.code, "200") || TextUtils.equals(
                        response?.code,
                        "BFF000000"
                    ) -> {
                        doLoginSuccess(response?.data)
                    }
                    TextUtils.equals(response?.code, "122100") || TextUtils.equals(
                        response?.code,
                        "BFF004122100"
                    ) -> {
                        // Either value may be null. Both are forwarded as they are, and the popup
                        // receives whatever the response carried.
                        val encryptMobile = response?.data?.encryptMobile
                        val mobileAuthCode = response?.data?.mobileAuthCode
                        setUiEffect(
                            OneKeyLoginEffect.ShowBindingNewCardPopup(
                                encryptMobile,
                                mobileAuthCode
                            )
                        )
                    }
                    // Unlike the success and binding branches, this code is matched in only one
                    // form, and the server message is shown in the popup.
                    TextUtils.equals(response?.code, "121100") -> {
                        setUiEffect(
                            OneKeyLoginEffect.ShowBFDUserTipsPopup(response?.message)
                        )
                    }
                    TextUtils.equals(response?.code, "200006") -> {
                        //展示导购弹窗
                        setUiEffect(OneKeyLoginEffect.ShowGuideMissilePopup(response?.message))
                    }
                    else -> {
                        setUiEffect(OneKeyLoginEffect.ShowToastHideLoading(response?.message))
                    }
                }
            } catch (e: Exception) {
                // Any exception from building the body, the request or the parsing hides loading
                // and shows the text returned by catchException.
                setUiEffect(OneKeyLoginEffect.ShowToastHideLoading(catchException(e)))
            }
        }
    }


    private fun doLoginSuccess(data: DomainInfoModel?) {
        if (data == null) {
            setUiEffect(OneKeyLoginEffect.HideLoading)
            return
        }
        // A null or empty token returns without emitting any effect and without touching stored
        // member info.
        data.token.takeIf { !it.isNullOrEmpty() } ?: return

        // Stored member info is cleared before saving, so values from an earlier member cannot mix
        // with the new ones.
        MemberInfoManager.clearAll()

        //保存会员信息
        MemberInfoUtils.loginSuccess(data)

        // The gray query reuses this data's token and userId, so it must run after the save above.
        fetchGrayStatus(data)
    }

    /**
     * 过客模式登录
     */
    private fun guestModeLogin() {
        // The boolean travel flag is sent as 1 or 0: for example, true gives frontTravelFlag = 1.
        val ravelType = if (MemberInfoManager.ravelType) 1 else 0
        val map = HashMap<String, Any>().also {
            it["sourceSys"] = "示例商城"
            it["sourceWay"] = "10"
            it["frontTravelFlag"] = ravelType
            it["code"] = FakeConfig.getGustModeCode()
        }
        // This body is built with buildWithOutSign, unlike the social login body, which goes
        // through build().
        val map3 = RequestBodyCreator().buildWithOutSign(map)
        viewModelScope.launch {
            kotlin.runCatching {
                // The popup-close flag is reset before the request is sent, so it stays reset even
                // if the request fails.
                MemberInfoManager.saveGuestLoginTipsPopupClose(false)
                val response = MixApi.get().trialLogin(map3)
                // The value of resultHandle becomes the success value. An exception from the
                // request or from resultHandle goes to onFailure.
                resultHandle(response)
            }.onSuccess {
                dealGuestLoginResult(it)
            }.onFailure {
                setUiEffect(OneKeyLoginEffect.ReplyGuestLoginFailed)
            }
        }
    }

    private fun dealGuestLoginResult(resp: TrialModeResultModel?) {
        // The clear runs before the null check, so a null result also leaves member info empty.
        MemberInfoManager.clearAll()
        if (resp == null) {
            //游客登录失败
            setUiEffect(OneKeyLoginEffect.ReplyGuestLoginFailed)
            return
        }
        // The trial result is converted to a DomainInfoModel, so guest login can share the
        // gray-scale path with social login.
        val targetModel = resp.convertToDomainModel()
        //保存会员信息
        MemberInfoManager.saveDomainInfo(targetModel)
        //gio注入用户id
        Tracking.gioInjectUserId()

        fetchGrayStatus(targetModel)
    }


    /**
     * 获取灰度信息
     */
    private fun fetchGrayStatus(data: DomainInfoModel) {
        // The gray query carries only token and userId.
        val jsonObject = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId)
            .create()
        val object2 = RequestBodyCreator().setParams(jsonObject).buildWithOutExt()
        viewModelScope.launch {
            kotlin.runCatching {
                val response = LoginApi.get().queryMallGrayScale(object2)
                resultHandle(response)
            }.onSuccess {
                handleGrayInfo(it, data)
            }.onFailure {
                //灰度查询失败后，清除会员信息
                MemberInfoManager.clearAll()
                // Both login kinds reach this branch, so even a failed social login reports
                // ReplyGuestLoginFailed, after member info has been cleared.
                setUiEffect(OneKeyLoginEffect.ReplyGuestLoginFailed)
            }
        }

    }

    private fun handleGrayInfo(grayInfo: UnityShopBean?, data: DomainInfoModel) {
        //灰度店铺信息保存
        grayInfo?.let {
            // The shop is stored before isGray is read, so isGray reflects this login.
            // getCmsPageCode later reads mallUnionCode from this stored shop.
            UnityShopProvider.setUnityShop(it)
        } ?: run {
            //灰度信息为空，根据会员信息保存默认的灰度店铺信息
            UnityShopProvider.setUnityShop(data.convertToShopModel())
        }

        //非灰度用户，走老流程
        if (UnityShopProvider.isGray().not()) {
            // Non-gray users finish here with no further requests.
            setUiEffect(OneKeyLoginEffect.HandleLoginSuccess(data))
            return
        }


        //灰度查询成功后,请求店铺信息等相关的内容
        viewModelScope.launch {
            // The four requests run concurrently on IO. Each fetch catches its own exceptions and
            // returns null, so one failure does not cancel the others.
            withContext(Dispatchers.IO) {
                val companyPlatformDeferred = async { fetchCompanyInfo() }
                val commonThemeDeferred = async { fetchCommonTheme() }
                val cmsAppGetConfigDeferred = async { getCmsPageCode() }
                val virtualAggregationTabInfo = async { queryTabInfo() }
                //四个请求均返回后，执行下一步
                withContext(Dispatchers.Main) {
                    // All four results are awaited before the Main-thread handler runs. The await
                    // order has no effect on the outcome.
                    handleCompanyAndThemeInfo(
                        companyPlatformDeferred.await(),
                        commonThemeDeferred.await(),
                        cmsAppGetConfigDeferred.await(),
                        data,
                        virtualAggregationTabInfo.await()
                    )
                }
            }
        }

    }


    /**
     * 查询虚拟聚合页tabs
     */
    private suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        // Any exception turns into null. A null tab result is accepted downstream and passed to
        // setThemeInfo.
        return try {
            val response = MixApi.getCrop().queryTabInfo()
            resultHandle(response)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 查询CMS配置
     */
    private suspend fun getCmsPageCode(): CmsAppConfig? {
        val map = HashMap<String, Any?>().also {
            // With no stored shop, unionCode is sent as null.
            it["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        }
        return try {
            val response = MixApi.getCrop().cmsAppGetConfig(map)
            resultHandle(response)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 查询客户主题
     */
    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        // The theme query is sent with an empty JSON parameter object.
        val params = JsonCreator().create()
        return try {
            val response = MixApi.getCrop().getCommonTheme(params)
            resultHandle(response)
        } catch (e: Exception) {
            null
        }
    }

    private fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        data: DomainInfoModel,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Company and theme info are required. CMS config and tab info may be null without failing
        // the login.
        if (companyInfo == null || themeInfo == null) {
            //公司信息或主题信息为空，则登录失败
            MemberInfoManager.clearAll()
            setUiEffect(OneKeyLoginEffect.ReplyGuestLoginFailed)
            return
        }
        CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
        //保存主题样式配置信息
        ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode, shoppingGuideTabInfo)
        //保存CMS的多店铺标识
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
        //登录成功后续流程
        setUiEffect(OneKeyLoginEffect.HandleLoginSuccess(data))
    }

    /**
     * 查询客户信息
     */
    private suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        // A null result here makes handleCompanyAndThemeInfo fail the whole login and clear member
        // info.
        return try {
            val response = MixApi.getCrop().getCompanyPlatformInfo()
            resultHandle(response)
        } catch (e: Exception) {
            null
        }
    }


}
