/*
 * Drives a screen that binds a card to a phone number and then logs the user in. The UI sends
 * events to process, which either replaces fields of the immutable UI state through copy or emits
 * one-shot effects such as toasts and navigation. The phone and code inputs keep buttonState in
 * step, and sendCode validates the phone before requesting an SMS code. bindAndLogin validates the
 * inputs, submits the card and phone data, and branches on the response code. After a successful
 * login it stores the member, queries the mall gray-scale flag, and in gray mode loads company,
 * theme, CMS and tab data before it reports success.
 */
package com.alvito.maxstore.mod.login.vm

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.lib.under.model.convertToShopModel
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneEffect
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneEvent
import com.alvito.maxstore.mod.login.effect.TiedCardBindPhoneUiState
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/**
 * The state flow (_uiState/uiState) holds the input values and flags, and setUiEffect delivers
 * events that are consumed once; both come from YViewModel.
 */
class TiedCardBindPhoneVM : YViewModel<TiedCardBindPhoneUiState, TiedCardBindPhoneEffect, TiedCardBindPhoneEvent>() {
    override fun initState(): TiedCardBindPhoneUiState {
        return TiedCardBindPhoneUiState()
    }

    /**
     * Dispatches each event to one private handler. Every state change goes through
     * _uiState.update, so each change is applied to the latest state copy rather than to a stale
     * snapshot.
     */
    override fun process(ev: TiedCardBindPhoneEvent) {
        when (ev) {
            is TiedCardBindPhoneEvent.SetPhoneValue -> setPhoneValue(ev.v)
            is TiedCardBindPhoneEvent.SetVerCodeValue -> setVerCodeValue(ev.v)
            is TiedCardBindPhoneEvent.ActionSendCode -> sendCode(ev.ctx)
            is TiedCardBindPhoneEvent.SetPrivacyAgreeState -> setPrivacyAgreeState(ev.v)
            is TiedCardBindPhoneEvent.ActionBindAndLogin -> bindAndLogin(ev.cardNo, ev.cardPassword, ev.cardQRCode, ev.mOneCodeRedemptionStatus, ev.mKindId)
            is TiedCardBindPhoneEvent.SetSendCodeState -> setCodeState(ev.state)
            is TiedCardBindPhoneEvent.ActionLoginWithCompany ->{
                Log.i("","")
            }
        }
    }

    /**
     * Lets the UI overwrite sendCodeState. requestVerCode does nothing while the value is 1, so
     * this event is the only shown way to allow another SMS request.
     */
    private fun setCodeState(state :Int){
        _uiState.update {
            it.copy(sendCodeState = state)
        }
    }

    /**
     * Checks the phone first, then the code, and stops at the first empty one.
     * ShowToastHideLoading shows the message and also clears any loading indicator the UI may be
     * showing.
     */
    private fun bindAndLogin(cardNo: String?, cardPasswordValue: String?, cardQRCodeValue: String?, mOneCodeRedemptionStatus: Int, mKindId: String?) {
        if (TextUtils.isEmpty(_uiState.value.etPhoneValue)) {
            setUiEffect(TiedCardBindPhoneEffect.ShowToastHideLoading("手机号不能为空"))
            return
        }
        if (TextUtils.isEmpty(_uiState.value.etVerCodeValue)) {
            setUiEffect(TiedCardBindPhoneEffect.ShowToastHideLoading("验证码不能为空"))
            return
        }
        requestBindLogin(cardNo, cardPasswordValue, cardQRCodeValue, mOneCodeRedemptionStatus, mKindId)
    }

    private fun requestBindLogin(cardNo: String?, cardPasswordValue: String?, cardQRCodeValue: String?, mOneCodeRedemptionStatus: Int, mKindId: String?) {
        // An empty or null card number only hides loading and shows no message.
        if (TextUtils.isEmpty(cardNo)){
            setUiEffect(TiedCardBindPhoneEffect.HideLoading)
            return
        }
        val params: HashMap<String, Any?> = HashMap()
        params["captcha"] = uiState.value.etVerCodeValue
        params["cardNo"] = cardNo
        params["mobile"] = uiState.value.etPhoneValue

        // Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val body = RequestBodyCreator()
                    .setParams(
                        JsonCreator()
                            .addProperty("mobile", uiState.value.etPhoneValue)
                            .addProperty("smsType", 5)
                            .addProperty("smsCode", uiState.value.etVerCodeValue)
                            .addProperty("cardPassword", cardPasswordValue)
                            .addProperty("cardQrCode", cardQRCodeValue)
                            .addProperty("cardNo", cardNo)
                            .addProperty("businessType", 6)
                            .addProperty("unifyMall", 1)
                            .addProperty("oneCodeRedemptionStatus", if (mOneCodeRedemptionStatus == 0) null else mOneCodeRedemptionStatus)
                            .addProperty("businessSource", 2)
                            .create()
                    )
                    .setDeviceId(CMSPageConfig.dfDeviceid)
                    .build()
                // This map is the request the API receives. Password, QR code and kindId are added
                // only when they are non-empty; for example, a null or "" password leaves out the
                // "password" key entirely.
                val params: HashMap<String, Any?> = HashMap()
                if (!cardPasswordValue.isNullOrEmpty()){
                    params["password"] = cardPasswordValue
                }
                if (!cardQRCodeValue.isNullOrEmpty()){
                    params["qrcode"] = cardQRCodeValue
                }
                params["mobile"] = uiState.value.etPhoneValue
                params["smsCode"] = uiState.value.etVerCodeValue
                params["cardNo"] = cardNo
                // A status of 0 is stored as a null value, while any other value is sent as is
                // (for example, 2 stays 2).
                params["oneCodeRedemptionStatus"] = if (mOneCodeRedemptionStatus == 0) null else mOneCodeRedemptionStatus
                // sourceWay 5 matches the value that requestVerCode sends.
                params["sourceWay"] = 5
                if (!mKindId.isNullOrEmpty()){
                    params["kindId"] = mKindId
                }
                // Any exception from the call lands in the catch below, which only hides loading.
                // Unlike requestVerCode, it shows no error text.
                val result = LoginApi.get().zxAppSmsRegisterLogin(params)
                handLogin(result)
            } catch (e: Exception) {
                setUiEffect(TiedCardBindPhoneEffect.HideLoading)
            }
        }
    }

    /**
     * Always hides loading before branching on the code. A null result has a null code, so it
     * falls into the else branch as HandLoginError(null).
     */
    private fun handLogin(result: ResponseX<DomainInfoModel>?) {
        setUiEffect(TiedCardBindPhoneEffect.HideLoading)
        when (result?.code) {
            HttpStatusCode.CODE_00.code -> {
                //登录成功
                doLoginSuccess(result?.data)
                return
            }
            // All of these codes open the multi-type card popup. The exact code is passed along so
            // the UI can tell the cases apart.
            HttpStatusCode.CODE_13.code,
            HttpStatusCode.CODE_15.code,
            HttpStatusCode.CODE_17.code,
            HttpStatusCode.CODE_22.code,
            HttpStatusCode.CODE_23.code,
            HttpStatusCode.CODE_24.code,
            HttpStatusCode.CODE_25.code,
            -> {
                //存在多类型卡
                setUiEffect(TiedCardBindPhoneEffect.ShowBindCardMulitTypePopup(result?.code))
                return
            }
            else -> {
                setUiEffect(TiedCardBindPhoneEffect.HandLoginError(result))
            }
        }

    }

    private fun setPrivacyAgreeState(v: Boolean) {
        _uiState.update {
            it.copy(privacyAgreeState = v)
        }
    }

    /**
     * Validates the phone before any network call. For example, "1381234567" (10 digits) fails the
     * length check and "23812345678" fails the leading-"1" check. Only a minimum length is
     * enforced, so 12 digits would pass this step.
     */
    private fun sendCode(ctx: Context) {
        if (TextUtils.isEmpty(_uiState.value.etPhoneValue)) {
            setUiEffect(
                TiedCardBindPhoneEffect.ShowToast(
                    ctx.resources?.getString(R.string.text_input_phone_num)
                )
            )
            return
        }
        if ((_uiState.value.etPhoneValue?.length ?: 0) < 11 || _uiState.value.etPhoneValue?.startsWith(
                "1"
            ) == false
        ) {
            setUiEffect(
                TiedCardBindPhoneEffect.ShowToast(
                    ctx.resources?.getString(R.string.text_phone_number_format_incorrect)
                )
            )
            return
        }
        requestVerCode()
    }

    private fun requestVerCode() {
        // Skips the request while a code is already marked as sent (state 1).
        if (_uiState.value.sendCodeState == 1) {
            return
        }

        viewModelScope.launch {
            try {
                val body = RequestBodyCreator()
                    .setParams(
                        JsonCreator()
                            .addProperty("mobile", uiState.value.etPhoneValue)
                            .addProperty("smsType", 5)
                            .create()
                    )
                    .build()
                // productType and sourceSys are read from the global providers at request time.
                // checkPopCaptcha is always sent as true.
                val params: HashMap<String, Any?> = HashMap()
                params["mobile"] = uiState.value.etPhoneValue
                params["productType"] = UnityShopProvider.productType
                params["sourceSys"] = EnvStoreProvider.sourceSys
                params["sourceWay"] = 5
                params["checkPopCaptcha"] = true
                val result = LoginApi.get().sendRegisterSms(params)
                // TextUtils.equals accepts nulls, so a null result or code counts as failure, and
                // the toast then shows result?.message, which may be null.
                if (TextUtils.equals(result?.code, HttpStatusCode.CODE_00.code)) {
                    _uiState.update {
                        it.copy(sendCodeState = 1)
                    }
                } else {
                    setUiEffect(TiedCardBindPhoneEffect.ShowToast(result?.message))
                }
            } catch (e: Exception) {
                // catchException comes from the base class and turns the exception into the toast
                // text.
                setUiEffect(TiedCardBindPhoneEffect.ShowToastHideLoading(catchException(e)))
            }
        }
    }

    /**
     * Stores the new phone value, then reads both fields back from the updated state. buttonState
     * becomes true only when both the phone and the code are non-empty, for example phone "138..."
     * with code "" gives false.
     */
    private fun setPhoneValue(v: String?) {
        _uiState.update {
            it.copy(etPhoneValue = v)
        }
        if (TextUtils.isEmpty(_uiState.value.etPhoneValue) || TextUtils.isEmpty(_uiState.value.etVerCodeValue)) {
            _uiState.update {
                it.copy(buttonState = false)
            }
        } else {
            _uiState.update {
                it.copy(buttonState = true)
            }
        }
    }

    /**
     * Mirrors setPhoneValue, so either input can enable or disable the button.
     */
    private fun setVerCodeValue(v: String?) {
        _uiState.update {
            it.copy(etVerCodeValue = v)
        }
        if (TextUtils.isEmpty(_uiState.value.etPhoneValue) || TextUtils.isEmpty(_uiState.value.etVerCodeValue)) {
            _uiState.update {
                it.copy(buttonState = false)
            }
        } else {
            _uiState.update {
                it.copy(buttonState = true)
            }
        }
    }


    /**
     * Clears any previously stored member info before saving the new login. When the token is
     * empty, the flow ends here with no further effect; loading was already hidden by handLogin.
     */
    private fun doLoginSuccess(data: DomainInfoModel?) {
        if (null == data) {
            setUiEffect(TiedCardBindPhoneEffect.HideLoading)
        } else {
            MemberInfoManager.clearAll()
            MemberInfoUtils.loginSuccess(data)

            if (data.token.isNullOrEmpty()) return

            fetchGrayStatus(data)
        }
    }

    /**
     * Uses buildWithOutExt for the gray-scale query. Any thrown error sends the user back to the
     * login page. A response that is not a UnityShopBean becomes null, and handleGrayInfo then
     * falls back to data converted into a shop model.
     */
    private fun fetchGrayStatus(data: DomainInfoModel) {
        val param = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId)
            .create()

        val body = RequestBodyCreator().setParams(param).buildWithOutExt()

        viewModelScope.launch {
            kotlin.runCatching {
                resultHandle(LoginApi.get().queryMallGrayScale(body)) as? UnityShopBean
            }.onSuccess {
                handleGrayInfo(it, data)
            }.onFailure {
                setUiEffect(TiedCardBindPhoneEffect.ReLaunchLoginPage)
            }
        }
    }

    /**
     * Sets the shop and persists its isGray flag under a fixed MMKV key. When the mall is not
     * gray, success is reported at once without loading the extra data.
     */
    private fun handleGrayInfo(info: UnityShopBean?, data: DomainInfoModel) {
        UnityShopProvider.setUnityShop(info ?: data.convertToShopModel())
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", UnityShopProvider.isGray)
        if (!UnityShopProvider.isGray) {
            setUiEffect(TiedCardBindPhoneEffect.HandLoginSuccess(data))
        } else {
            // The four fetches start concurrently on the IO dispatcher and are awaited in argument
            // order. Each fetch returns null on failure instead of throwing, so one failure does
            // not cancel the others.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val companyInfo = async { fetchCompanyInfo() }
                    val themeInfo = async { fetchCommonTheme() }
                    val cmsAppConfig = async { getCmsPageCode() }
                    val virtualAggregationTabInfo = async { queryTabInfo() }
                    // Switches to Main before writing to the providers and emitting the effect.
                    withContext(Dispatchers.Main) {
                        handleCompanyAndThemeInfo(
                            companyInfo.await(),
                            themeInfo.await(),
                            cmsAppConfig.await(),
                            data,
                            virtualAggregationTabInfo.await()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null on any exception or when the result is not a ShoppingGuideTabInfoModel.
     */
    private suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            resultHandle(MixApi.getCrop().queryTabInfo()) as? ShoppingGuideTabInfoModel
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads mallUnionCode from the shop that handleGrayInfo stored just before the fetches
     * started, so setUnityShop must run first. A missing shop sends a null unionCode.
     */
    private suspend fun getCmsPageCode(): CmsAppConfig? {
        val mMapParams = HashMap<String, Any?>().apply {
            this["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        }
        return try {
            resultHandle(MixApi.getCrop().cmsAppGetConfig(mMapParams)) as? CmsAppConfig
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs the response through a ResponseXFilter with toast and re-login interceptors. A thrown
     * call gets a failure interceptor and the exception instead of a response, and process()
     * produces the value returned here.
     */
    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        val params = JsonCreator().create()
        val builder = ResponseXFilter.Builder<ThemeInfoBean>()
        builder.addBusinessInterceptor(ToastErrorMessageInterceptor())
                .addBusinessInterceptor(ReLoginInterceptor())

        kotlin.runCatching {
            MixApi.getCrop().getCommonTheme(params)
        }.onSuccess { builder.setResponse(it) }
                .onFailure {
                    builder.setFailureInterceptor(FailureInterceptorImpl())
                    builder.setException(it)
                }
        return builder.build().process()
    }

    /**
     * Company and theme data are required; if either is missing the login page is relaunched and
     * nothing is stored. CMS config and tab info are optional, and multiTabsFlag is saved as false
     * when the config is null.
     */
    private fun handleCompanyAndThemeInfo(companyInfo: CompanyPlatformBean?, themeInfo: ThemeInfoBean?, cmsAppConfig: CmsAppConfig?, data: DomainInfoModel?, shoppingGuideTabInfo: ShoppingGuideTabInfoModel?) {
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(TiedCardBindPhoneEffect.ReLaunchLoginPage)
            return
        }
        CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
        ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode, shoppingGuideTabInfo)
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag == true)
        setUiEffect(TiedCardBindPhoneEffect.HandLoginSuccess(data))
    }

    /**
     * Returns null on any exception or when the result has another type, which makes
     * handleCompanyAndThemeInfo relaunch the login page.
     */
    private suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        return try {
            resultHandle(MixApi.getCrop().getCompanyPlatformInfo()) as? CompanyPlatformBean
        } catch (e: Exception) {
            null
        }
    }
}
