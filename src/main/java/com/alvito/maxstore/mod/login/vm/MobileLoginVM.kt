package com.alvito.maxstore.mod.login.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.TravelConfigBean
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
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.lib.under.model.convertToShopModel
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.MobileLoginEffect
import com.alvito.maxstore.mod.login.effect.MobileLoginEvent
import com.alvito.maxstore.mod.login.effect.MobileLoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileLoginVM :
    YViewModel<MobileLoginState, MobileLoginEffect, MobileLoginEvent>() {

    override fun initState() = MobileLoginState()

    override fun process(ev: MobileLoginEvent) {
        when (ev) {
            //一键登录
            is MobileLoginEvent.LoginBySocialiteMobile -> {
                loginBySocialiteMobile(ev.jiGuangToken)
            }

            //手机号登录
            is MobileLoginEvent.LoginByExternalSms -> {
                loginByExternalSms(ev.ctx)
            }

            is MobileLoginEvent.SetPhoneValue -> {
                setPhoneValue(ev.v ?: "")
            }

            is MobileLoginEvent.ActionSendCode -> {
                sendCode(ev.ctx)
            }

            is MobileLoginEvent.SetVerCodeValue -> {
                setVerCodeValue(ev.v ?: "")
            }

            is MobileLoginEvent.SetSendCodeState -> {
                setCodeState(ev.state)
            }

            is MobileLoginEvent.SetPrivacyAgreeState -> {
                setPrivacyAgreeState(ev.v)
            }

            is MobileLoginEvent.FetchTravelConfig -> {
                checkTravelConfig()
            }

            else -> {
                // Events not listed above are ignored.
                Log.i("", "")
            }
        }
    }

    //一键登录
    private fun loginBySocialiteMobile(jiGuangToken: String?) {
        viewModelScope.launch {
            try {
                val params = JsonCreator()
                    .addProperty("loginToken", jiGuangToken)
                    .addProperty("unifyMall", 1)
                    .create()
                val response = LoginApi.get()
                    .loginBySocialiteMobile(
                        RequestBodyCreator()
                            .setParams(params)
                            .setDeviceId(CMSPageConfig.dfDeviceid)
                            .build()
                    )
                // Only "200" counts as success here. Unlike the SMS login, the "BFF000000" code is
                // not accepted on this path.
                if (TextUtils.equals(response?.code, "200")) {
                    doLoginSuccess(response?.data)
                } else if (TextUtils.equals(response?.code, "121100")) {
                    setUiEffect(MobileLoginEffect.ShowBFDUserTipsPopup(response?.message))
                } else {
                    setUiEffect(MobileLoginEffect.ShowToastHideLoading(response?.message))
                }
            } catch (exception: Exception) {
                setUiEffect(
                    MobileLoginEffect.ShowToastHideLoading(
                        exception.catchException()
                    )
                )
            }
        }
    }

    private fun loginByExternalSms(context: Context) {
        // The privacy check runs before any request. Both HideLoading and a toast effect are
        // emitted, so the loading indicator is dismissed even if the toast effect does not handle
        // it.
        if (!_uiState.value.privacyAgreeState) {
            setUiEffect(MobileLoginEffect.HideLoading)
            setUiEffect(
                MobileLoginEffect.ShowToastHideLoading(
                    context.resources.getString(R.string.text_check_xieyi_des_toast)
                )
            )
            return
        }
        viewModelScope.launch {
            try {
                // The ZHEN_XUAN product uses a plain map endpoint, while the other product types
                // use the wrapped RequestBodyCreator body with a device id. The success and error
                // codes below accept both the "200" style and the "BFF" prefixed style for this
                // reason.
                val response = if (TextUtils.equals(
                        UnityShopProvider.productType,
                        "ZHEN_XUAN"
                    )
                ) {
                    LoginApi.get()
                        .loginByExternalSmsNew(
                            hashMapOf(
                                "mobile" to _uiState.value.etPhoneValue,
                                "smsCode" to _uiState.value.etVerCodeValue,
                            )
                        )
                } else {
                    LoginApi.get()
                        .loginByExternalSms(
                            RequestBodyCreator()
                                .setParams(
                                    JsonCreator()
                                        .addProperty("mobile", _uiState.value.etPhoneValue)
                                        .addProperty("smsCode", _uiState.value.etVerCodeValue)
                                        .addProperty("smsType", 1)
                                        .addProperty("unifyMall", 1)
                                        .create()
                                )
                                .setDeviceId(CMSPageConfig.dfDeviceid)
                                .build()
                        )
                }
                if (TextUtils.equals(response?.code, "200") || TextUtils.equals(
                        response?.code,
                        "BFF000000"
                    )
                ) {
                    doLoginSuccess(response?.data)
                } else if (TextUtils.equals(response?.code, "122100") || TextUtils.equals(
                        response?.code,
                        "BFF004122100"
                    )
                ) {
                    setUiEffect(
                        MobileLoginEffect.ShowBindingNewCardPopup(
                            response?.data?.encryptMobile,
                            response?.data?.mobileAuthCode
                        )
                    )
                } else if (TextUtils.equals(response?.code, "200006")) {
                    setUiEffect(MobileLoginEffect.ShowGuideMissilePopup(response?.message))
                } else {
                    setUiEffect(MobileLoginEffect.ShowToastHideLoading(response?.message))
                }
            } catch (exception: Exception) {
                setUiEffect(
                    MobileLoginEffect.ShowToastHideLoading(
                        exception.catchException()
                    )
                )
            }
        }
    }

    private fun setPrivacyAgreeState(value: Boolean) {
        _uiState.update {
            it.copy(privacyAgreeState = value)
        }
    }

    private fun sendCode(context: Context) {
        if (TextUtils.isEmpty(_uiState.value.etPhoneValue)) {
            setUiEffect(
                MobileLoginEffect.ShowToastHideLoading(
                    context.resources?.getString(R.string.text_input_phone_num)
                )
            )
            return
        } else if (_uiState.value.etPhoneValue!!.length < 11 || !_uiState.value.etPhoneValue!!.startsWith(
                "1"
            )
        ) {
            setUiEffect(
                MobileLoginEffect.ShowToastHideLoading(
                    context.resources?.getString(R.string.text_phone_number_format_incorrect)
                )
            )
            return
        }
        requestVerCode()
    }

    private fun requestVerCode() {
        // A state of 1 means a code was already sent. Repeated taps do nothing until
        // SetSendCodeState resets it, presumably when the countdown ends.
        if (_uiState.value.sendCodeState == 1) {
            return
        }
        viewModelScope.launch {
            try {
                val response = if (TextUtils.equals(
                        UnityShopProvider.productType,
                        "ZHEN_XUAN"
                    )
                ) {
                    LoginApi.get()
                        .sendSmsCodeNew(
                            hashMapOf(
                                "mobile" to _uiState.value.etPhoneValue, //手机号
                                "productType" to "ZHEN_XUAN",
                                "sceneCode" to 1,
                                "sourceSys" to 6,
                                "sourceWay" to 8,
                                "checkPopCaptcha" to true,
                            )
                        )
                } else {
                    LoginApi.get()
                        .sendSmsCode(
                            RequestBodyCreator()
                                .setParams(
                                    JsonCreator()
                                        .addProperty("mobile", _uiState.value.etPhoneValue)
                                        .addProperty("smsType", 1)
                                        .addProperty("businessType", 3)
                                        .create()
                                )
                                .build()
                        )
                }
                if (TextUtils.equals(response?.code, "200") || TextUtils.equals(
                        response?.code,
                        "BFF000000"
                    )
                ) {
                    // Only a success code sets state 1. Failures leave it unchanged, so the user
                    // can request again right away.
                    _uiState.update {
                        it.copy(sendCodeState = 1)
                    }
                } else if (TextUtils.equals(response?.code, "121100")) {
                    setUiEffect(MobileLoginEffect.ShowBFDUserTipsPopup(response?.message))
                } else {
                    setUiEffect(MobileLoginEffect.ShowToastHideLoading(response?.message))
                }
            } catch (exception: Exception) {
                setUiEffect(
                    MobileLoginEffect.ShowToastHideLoading(
                        exception.catchException()
                    )
                )
            }
        }
    }

    private fun setPhoneValue(value: String) {
        _uiState.update {
            it.copy(etPhoneValue = value)
        }
        // The login button is enabled only when both phone and code are non-empty. Their format is
        // not checked here; sendCode validates the phone.
        if (!TextUtils.isEmpty(_uiState.value.etPhoneValue) && !TextUtils.isEmpty(_uiState.value.etVerCodeValue)) {
            _uiState.update {
                it.copy(buttonState = true)
            }
        } else {
            _uiState.update {
                it.copy(buttonState = false)
            }
        }
    }

    private fun setVerCodeValue(value: String) {
        _uiState.update {
            it.copy(etVerCodeValue = value)
        }
        // Same rule as setPhoneValue, rechecked after every code edit so clearing either field
        // disables login.
        if (!TextUtils.isEmpty(_uiState.value.etPhoneValue) && !TextUtils.isEmpty(_uiState.value.etVerCodeValue)) {
            _uiState.update {
                it.copy(buttonState = true)
            }
        } else {
            _uiState.update {
                it.copy(buttonState = false)
            }
        }
    }

    private fun setCodeState(state: Int) {
        _uiState.update {
            it.copy(sendCodeState = state)
        }
    }


    /**
     * A null model only hides loading and never reports success. A model with an empty token is
     * stored through MemberInfoUtils, but then returns silently with no further effect.
     */
    private fun doLoginSuccess(built: DomainInfoModel?) {
        if (built == null) {
            setUiEffect(MobileLoginEffect.HideLoading)
            return
        }
        //清除用户信息
        MemberInfoManager.clearAll()
        MemberInfoUtils.loginSuccess(built)
        if (built.token.isNullOrEmpty()) {
            return
        }
        val build = RequestBodyCreator().setParams(
            JsonCreator()
                .addProperty("token", built.token)
                .addProperty("userId", built.userId)
                .create()
        ).buildWithOutExt()
        // Gray-scale lookup failure is not fatal: onFailure reports success with the unchanged
        // model, and UnityShopProvider.unityShop is not updated on that path.
        viewModelScope.launch {

            //灰度逻辑
            val result = kotlin.runCatching {
                LoginApi.get().queryMallGrayScale(build).resultHandle<UnityShopBean>()
            }

            result.onSuccess {
                handleGrayInfo(it, built)
            }

            result.onFailure {
                setUiEffect(MobileLoginEffect.HandleLoginSuccess(built))
            }
        }
    }

    private fun handleGrayInfo(
        info: UnityShopBean?,
        domainInfoModel: DomainInfoModel,
    ) {
        // When the lookup succeeds with no body, the shop is derived from the login model, so
        // unityShop is always set before isGray is read on the next line.
        if (info == null) {
            UnityShopProvider.unityShop = domainInfoModel.convertToShopModel()
        } else {
            UnityShopProvider.unityShop = info
        }
        // Gray path runs the four lookups in parallel on IO, and each one returns null on failure
        // instead of throwing. So one failed lookup never cancels the others, and login still
        // completes.
        if (UnityShopProvider.isGray) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val companyInfo = async {
                        domainInfoModel.fetchCompanyInfo()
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
                    // Results are applied on Main because the provider singletons are written and
                    // the effect is emitted from here. The awaits finish in the order listed, but
                    // the total wait is only as long as the slowest request.
                    withContext(Dispatchers.Main) {
                        handleCompanyAndThemeInfo(
                            companyInfo.await(),
                            themeInfo.await(),
                            cmsAppConfig.await(),
                            domainInfoModel,
                            virtualAggregationTabInfo.await()
                        )
                    }
                }
            }
        } else {
            setUiEffect(MobileLoginEffect.HandleLoginSuccess(domainInfoModel))
        }
    }

    /**
     * Every helper here swallows exceptions into null, so the async block in handleGrayInfo never
     * fails.
     */
    private suspend fun getCmsPageCode(): CmsAppConfig? {
        return try {
            // This reads unityShop, which handleGrayInfo sets before launching, so the union code
            // reflects the shop just chosen.
            MixApi.getCrop().cmsAppGetConfig(
                hashMapOf("unionCode" to UnityShopProvider.unityShop?.mallUnionCode)
            ).resultHandle()
        } catch (exception: Exception) {
            null
        }
    }

    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        return try {
            MixApi.getCrop()
                .getCommonTheme(
                    JsonCreator()
                        .create()
                )
                .resultHandle()
        } catch (exception: Exception) {
            null
        }
    }

    private suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            MixApi.getCrop()
                .queryTabInfo()
                .resultHandle()
        } catch (exception: Exception) {
            null
        }
    }

    private fun handleCompanyAndThemeInfo(
        companyPlatformBean: CompanyPlatformBean?,
        themeInfoBean: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        model: DomainInfoModel,
        shoppingGuideTabInfoModel: ShoppingGuideTabInfoModel?
    ) {
        // Company and theme info are stored only when both arrived. If either is missing, neither
        // provider is touched, so the previous values stay. Login success is emitted on both
        // branches either way.
        if (companyPlatformBean != null && themeInfoBean != null) {
            CompanyPlatformInfoProvider.companyInfo = companyPlatformBean
            ThemeInfoProvider.setThemeInfo(
                themeInfoBean,
                cmsAppConfig?.pageCode,
                shoppingGuideTabInfoModel
            )
            // A missing config defaults multi tabs to off.
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
            setUiEffect(MobileLoginEffect.HandleLoginSuccess(model))
        } else {
            setUiEffect(MobileLoginEffect.HandleLoginSuccess(model))
        }
    }

    private suspend fun DomainInfoModel.fetchCompanyInfo(): CompanyPlatformBean? {
        return try {
            MixApi.getCrop().getCompanyPlatformInfo().resultHandle()
        } catch (exception: Exception) {
            null
        }
    }

    private fun checkTravelConfig() {
        val build = RequestBodyCreator()
            .setParams(
                JsonCreator()
                    .addProperty("sourceSys", "东方福利网")
                    .addProperty(
                        "sourceWay", "10"
                    )
                    .addProperty(
                        "code",
                        FakeConfig.getGustModeCode(),
                    )
                    .create()
            )
            .build()
        viewModelScope.launch {
            // A request failure is treated the same as an empty response.
            kotlin.runCatching {
                MixApi.get()
                    .travelConfig(build)
                    .resultHandle<TravelConfigBean>()
            }.onSuccess {
                handleTravelConfig(it)
            }.onFailure {
                handleTravelConfig(null)
            }
        }
    }

    /**
     * Every branch emits ReplayTravelConfig, so the UI always continues. Travel is saved as
     * enabled only when showTravel is exactly 1; null, a failed request and any other value all
     * store false.
     */
    private fun handleTravelConfig(it: TravelConfigBean?) {
        if (it == null) {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(MobileLoginEffect.ReplayTravelConfig)
            return
        }
        if (it.showTravel != null) {
            if (it.showTravel == 1) {
                MemberInfoManager.saveRavelType(true)
                setUiEffect(MobileLoginEffect.ReplayTravelConfig)
            } else {
                MemberInfoManager.saveRavelType(false)
                setUiEffect(MobileLoginEffect.ReplayTravelConfig)
            }
        } else {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(MobileLoginEffect.ReplayTravelConfig)
        }
    }
}
