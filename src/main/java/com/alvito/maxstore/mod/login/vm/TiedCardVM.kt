package com.alvito.maxstore.mod.login.vm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.middle.utils.MemberInfoUtils
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.nethard.utils.HttpStatusCode
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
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
import com.alvito.maxstore.mod.login.api.LoginApi
import com.alvito.maxstore.mod.login.effect.TiedCardEffect
import com.alvito.maxstore.mod.login.effect.TiedCardEvent
import com.alvito.maxstore.mod.login.effect.TiedCardState
import com.alvito.maxstore.mod.login.ui.activity.TiedCardBindPhoneActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

class TiedCardVM : YViewModel<TiedCardState, TiedCardEffect, TiedCardEvent>() {

    override fun initState(): TiedCardState {
        return TiedCardState()
    }

    override fun process(ev: TiedCardEvent) {
        when (ev) {
            is TiedCardEvent.SetCardPwdValue -> {
                setCardPwdValue(ev.v)
            }
            is TiedCardEvent.QRCodeVerifyRequest -> {
                qrCodeValidateRequest(ev.v, ev.mIsUserBind)
            }
            is TiedCardEvent.PwdVerifyRequest -> {
                cardPwdValidateRequest(ev.mIsUserBind)
            }
            is TiedCardEvent.StartBindPhonePage -> {
                startBindPhonePage(
                    ev.ctx,
                    ev.v,
                    ev.isCzk,
                    ev.isGray,
                    ev.welfareCardBean,
                    ev.isFromLoginPage,
                    ev.checkedAgreement,
                    ev.kindId
                )
            }

            is TiedCardEvent.FetchCompanyAndThemeInfo -> {
                fetchCompanyInfoAndThemeInfo(
                    ev.ctx,
                    ev.isCzk,
                    ev.isGray,
                    ev.welfareCardBean
                )
            }
            is TiedCardEvent.RegisterLoginBindCardAccount -> {
                requestBindLogin(
                    ev.cardPassword ?: "",
                    ev.cardQrCode ?: "",
                    ev.mobileAuthCode ?: "",
                    ev.isCzk,
                    ev.isGray,
                    ev.welfareCardBean,
                    ev.checkedAgreement,
                    ev.kindId
                )
            }
        }
    }

    private fun requestBindLogin(
        cardPasswordValue: String,
        cardQRCodeValue: String,
        mobileAuthCode: String,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?,
        checkedAgreement: Int,
        kindId: String?
    ) {
        viewModelScope.launch {
            requestBindLogin(
                cardPasswordValue,
                cardQRCodeValue,
                mobileAuthCode,
                checkedAgreement,
                kindId,
                isCzk,
                isGray,
                welfareCardBean
            )
        }
    }

    internal fun handLogin(
        result: ResponseX<DomainInfoModel>?,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?
    ) {
        // Loading is hidden first on every path, so the popup or error effect that follows is not
        // covered by the spinner.
        setUiEffect(TiedCardEffect.HideLoading)

        // A null result has a null code, so it matches none of the branches and reaches
        // HandLoginError with null.
        if (TextUtils.equals(result?.code, HttpStatusCode.CODE_00.code)) {
            doLoginSuccess(result?.data, isCzk, isGray, welfareCardBean)
        } else if (TextUtils.equals(result?.code, HttpStatusCode.CODE_13.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_15.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_17.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_22.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_23.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_24.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_25.code)
        ) {
            setUiEffect(TiedCardEffect.ShowBindCardMulitTypePopup(result?.code))

        } else {
            setUiEffect(TiedCardEffect.HandLoginError(result))
        }
    }

    private fun doLoginSuccess(
        data: DomainInfoModel?,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?
    ) {
        // Without login data nothing is stored and the flow stops after hiding the loading
        // indicator.
        if (data == null) {
            setUiEffect(TiedCardEffect.HideLoading)
            return
        }

        // Old member data is cleared before the new session is stored, so nothing from a previous
        // account stays mixed in.
        MemberInfoManager.clearAll()
        MemberInfoUtils.loginSuccess(data)
        // A login without a token is still stored, but the gray-scale query needs the token, so
        // the flow stops here and no success effect is sent.
        if (data.token.isNullOrEmpty()) {
            return
        }

        fetchGrayStatus(data, isCzk, isGray, welfareCardBean)
    }

    private fun fetchGrayStatus(
        data: DomainInfoModel,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?
    ) {
        // The gray-scale query is keyed by the new session's token and userId.
        val params = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId)
            .create()
        val requestBody =
            RequestBodyCreator().setParams(params).buildWithOutExt()

        viewModelScope.launch {
            val result = runCatching {
                LoginApi.get().queryMallGrayScale(requestBody).resultHandle()
            }

            result.onSuccess {
                handleGrayInfo(it, data, isCzk, isGray, welfareCardBean)
            }

            // Any failure of the gray-scale query, including one raised by resultHandle, sends the
            // user back to the login page instead of continuing with an unknown shop.
            result.onFailure {
                setUiEffect(TiedCardEffect.ReLaunchLoginPage)
            }
        }
    }

    private fun handleGrayInfo(
        info: UnityShopBean?,
        data: DomainInfoModel,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?
    ) {
        // Without a gray-scale answer, the shop is derived from the login data
        if (info == null) {
            UnityShopProvider.unityShop = data.convertToShopModel()
        } else {
            UnityShopProvider.unityShop = info
        }

        // The gray flag is read from the provider after it was assigned above, so the stored value
        // reflects whichever shop was just chosen.
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_is_mallgrayscale", UnityShopProvider.isGray)

        // A non-gray shop finishes at once; a gray shop must first load company and theme data on
        // the IO dispatcher before success is reported.
        if (!UnityShopProvider.isGray) {
            setUiEffect(TiedCardEffect.HandLoginSuccess(data, isCzk, isGray, welfareCardBean))
        } else {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    loadGrayInfo(data, welfareCardBean, isCzk, isGray)
                }
            }
        }
    }

    /**
     * Any exception yields null so a failed tab query does not abort the sequence that calls it.
     */
    internal suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            MixApi.crop.queryTabInfo().resultHandle()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The union code is read from the shop chosen during gray handling, so this must run after
     * UnityShopProvider has been set; a null shop sends a null unionCode.
     */
    internal suspend fun getCmsPageCode(): CmsAppConfig? {
        val params = HashMap<String, Any?>().apply {
            put("unionCode", UnityShopProvider.unityShop?.mallUnionCode)
        }
        return try {
            MixApi.crop.cmsAppGetConfig(params).resultHandle()
        } catch (e: Exception) {
            null
        }
    }

    internal suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        return try {
            MixApi.crop.getCompanyPlatformInfo().resultHandle()
        } catch (e: Exception) {
            null
        }
    }

    internal fun handleCompanyAndThemeInfoLogin(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        data: DomainInfoModel?,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Login success is only reported when both company and theme info arrived; if either is
        // missing the login page is relaunched. The CMS config and tab info may be null, and a
        // missing multi-tabs flag is stored as false.
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(TiedCardEffect.ReLaunchLoginPage)
        } else {
            CompanyPlatformInfoProvider.companyInfo = companyInfo
            ThemeInfoProvider.setThemeInfo(
                themeInfo,
                cmsAppConfig?.pageCode,
                shoppingGuideTabInfo
            )
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
            setUiEffect(TiedCardEffect.HandLoginSuccess(data, isCzk, isGray, welfareCardBean))
        }
    }

    private fun setCardPwdValue(v: String) {
        _uiState.update { state -> state.copy(cardPassword = v) }

        // Password and QR code are mutually exclusive: typing a password clears any scanned code,
        // so later steps only ever see one credential.
        _uiState.update { state -> state.copy(cardQRCode = "") }


        // A complete card password has 16 characters, spaces not counted
        val cardPwdValueToCompare = v.replace(" ", "")
        // Validity counts characters after removing spaces, so "1234 5678 9012 3456" (19
        // characters) is valid and 15 or 17 characters are not; letter case is not checked here.
        _uiState.update { state ->
            state.copy(
                buttonState = cardPwdValueToCompare.length == 16
            )
        }
    }

    private fun qrCodeValidateRequest(v: String, mIsUserBind: Boolean) {
        _uiState.update { state -> state.copy(cardQRCode = v) }
        // The reverse rule: a scanned code clears the typed password, so the bind page receives an
        // empty password alongside the code.
        _uiState.update { state -> state.copy(cardPassword = "") }

        // Only spaces are removed from the QR value; unlike the password it is not upper-cased,
        // because the scanned content is sent as is.
        val qrValueToCompare = v.replace(" ", "")
        validateRequestForQRCode(qrValueToCompare, mIsUserBind)
    }

    private fun cardPwdValidateRequest(mIsUserBind: Boolean) {
        // Spaces are stripped and letters upper-cased with Locale.ROOT, so "ab12 cd34" is sent as
        // "AB12CD34" whatever the device locale; the bind-phone page builds the same value, so
        // both requests carry an identical password.
        val s = _uiState.value.cardPassword.replace(" ", "").uppercase(Locale.ROOT)
        validateRequestForCardPassword(s, mIsUserBind)
    }

    private fun validateRequestForCardPassword(cardPassword: String, isUserBind: Boolean) {
        viewModelScope.launch {
            validateRequestForCardPassword(cardPassword)
        }
    }

    private fun validateRequestForQRCode(qrCode: String, isUserBind: Boolean) {
        viewModelScope.launch {
            validateRequestForQRCode(qrCode)
        }
    }

    internal fun handVerifyResultNew(result: ResponseX<WelfareCardBean>?) {
        setUiEffect(TiedCardEffect.HideLoading)

        // Success shows the confirm popup with the card data; the listed codes share the
        // multi-type popup, 01066 opens the self-selected card list with the preToken, and every
        // other code, including a null result, shows a toast with its message ("null" when the
        // message is absent).
        val e = if (TextUtils.equals(result?.code, HttpStatusCode.CODE_00.code)) {
            TiedCardEffect.ShowConfirmPopup(result?.data)
        } else if (TextUtils.equals(result?.code, HttpStatusCode.CODE_13.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_15.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_17.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_22.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_23.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_24.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_25.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_01068.code)
                || TextUtils.equals(result?.code, HttpStatusCode.CODE_01069.code)
        ) {
            TiedCardEffect.ShowBindCardMulitTypePopup(result?.code)


        } else if (TextUtils.equals(result?.code, HttpStatusCode.CODE_01066.code)) {
            TiedCardEffect.JumpToTheSelfSelectedCardList(result?.data?.preToken)

        } else {
            TiedCardEffect.ShowHideToastLoading(result?.message.toString())

        }

        setUiEffect(e)
    }

    private fun startBindPhonePage(
        ctx: Context,
        cardNo: Long?,
        isCzk: Boolean? = false,
        isGray: Boolean? = false,
        welfareCardBean: WelfareCardBean?,
        isFromLoginPage: Boolean? = false,
        checkedAgreement: Int,
        kindId: String? = null
    ) {
        // Without a card number the bind-phone page is not opened.
        cardNo ?: return
        val intent = Intent(ctx, TiedCardBindPhoneActivity::class.java)
        intent.putExtra("cardNo", cardNo.toString())
        // This must match the normalisation used for password verification, otherwise the bind
        // page would submit a password in a different form from the one that was verified.
        val cardPwdToCompare =
            _uiState.value.cardPassword.replace(" ", "").uppercase(Locale.ROOT)
        intent.putExtra("cardPassword", cardPwdToCompare)
        intent.putExtra("cardQrCode", _uiState.value.cardQRCode)
        intent.putExtra("isCzk", isCzk)

        intent.putExtra("isGray", isGray)
        intent.putExtra("isFromLoginPage", isFromLoginPage)
        intent.putExtra("oneCodeRedemptionStatus", checkedAgreement)
        // kindId and the serialized card bean are added only when present, so the target page must
        // treat those extras as optional.
        kindId?.let {
            intent.putExtra("kindId", kindId)
        }
        welfareCardBean?.let {
            intent.putExtra("params", LocalJsonUtils.bean2Json(it))
        }
        ctx.startActivity(intent)
    }

    private fun fetchCompanyInfoAndThemeInfo(
        ctx: Context,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                fetchCompanyInfoAndThemeInfoBlock(
                    ctx,
                    isCzk,
                    isGray,
                    welfareCardBean
                )
            }
        }
    }

    /**
     * Failures are not thrown: a network exception goes to the failure interceptor, a business
     * error through the toast and re-login interceptors, and process() returns the filtered
     * result.
     */
    internal suspend fun fetchCommonTheme(): ThemeInfoBean? {
        val requestBody = JsonCreator().create()
        val filter = ResponseXFilter.Builder<ThemeInfoBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        val response = runCatching {
            MixApi.crop.getCommonTheme(requestBody)
        }

        response.onSuccess { filter.setResponse(it) }

        response.onFailure {
            filter.setFailureInterceptor(FailureInterceptorImpl())
            filter.setException(it)
        }

        return filter.build().process()
    }

    internal suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean? {
        val filter = ResponseXFilter.Builder<CompanyPlatformBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        val response = runCatching {
            MixApi.crop.getCompanyPlatformInfo()
        }

        response.onSuccess { filter.setResponse(it) }

        response.onFailure {
            filter.setFailureInterceptor(FailureInterceptorImpl())
            filter.setException(it)
        }

        return filter.build().process()
    }

    internal fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        ctx: Context,
        isCzk: Boolean,
        isGray: Boolean,
        welfareCardBean: WelfareCardBean?,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Both branches emit the same effect; they differ only in whether the providers were
        // updated first, so the receiver sees stored company and theme data only when both were
        // fetched.
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(
                TiedCardEffect.ReplayCompanyAndThemeInfo(
                    ctx,
                    isCzk,
                    isGray,
                    welfareCardBean
                )
            )
        } else {
            CompanyPlatformInfoProvider.companyInfo = companyInfo
            ThemeInfoProvider.setThemeInfo(
                themeInfo,
                cmsAppConfig?.pageCode,
                shoppingGuideTabInfo
            )
            ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
            setUiEffect(
                TiedCardEffect.ReplayCompanyAndThemeInfo(
                    ctx,
                    isCzk,
                    isGray,
                    welfareCardBean
                )
            )
        }
    }

    /**
     * The request runs when the returned LiveData becomes active and is cancelled if it loses its
     * observers before finishing.
     */
    fun bindUserCard(
        ctx: Context,
        cardPassword: String?,
        cardQrCode: String?,
        checkedAgreement: Int,
        kindId: String?
    ): LiveData<ResponseX<WelfareCardBean>?> = liveData {
        bindUserCard(cardPassword, cardQrCode, checkedAgreement, kindId)
    }
}
