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
import com.alvito.maxstore.mod.login.effect.AccountLoginEffect
import com.alvito.maxstore.mod.login.effect.AccountLoginEvent
import com.alvito.maxstore.mod.login.effect.AccountLoginState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountLoginVM : YViewModel<AccountLoginState, AccountLoginEffect, AccountLoginEvent>() {

    override fun initState() = AccountLoginState()

    override fun process(ev: AccountLoginEvent) {
        when (ev) {
            is AccountLoginEvent.LoginByAccount -> loginByAccount(ev.ctx)
            is AccountLoginEvent.SetAccountInput -> setAccountInput(ev.v ?: "")
            is AccountLoginEvent.SetPasswordValue -> setPasswordValue(ev.v ?: "")
            is AccountLoginEvent.SetPrivacyAgreeState -> setPrivacyAgreeState(ev.v)
            is AccountLoginEvent.SetPasswordEyeStatus -> setPasswordEyeStatus(ev.isEyeOpen)
            is AccountLoginEvent.FetchTravelConfig -> checkTravelConfig()
            else -> Log.i("", "")
        }
    }

    /**
     * 登录接口
     */
    private fun loginByAccount(ctx: Context) {
        // Without privacy agreement no request is made; loading is hidden before the toast so the
        // screen never stays on a spinner.
        if (!_uiState.value.privacyAgreeState) {
            setUiEffect(AccountLoginEffect.HideLoading)
            setUiEffect(
                AccountLoginEffect.ShowToastHideLoading(
                    ctx.resources.getString(R.string.text_check_xieyi_des_toast)
                )
            )
            return
        }

        viewModelScope.launch {
            try {
                // Every space is stripped from both fields, so an account typed as "138 0000 0000"
                // is sent as "13800000000"; a password that contains spaces is sent without them.
                val etAccountInput = _uiState.value.etAccountInput.toString().replace(" ", "")
                val etPasswordInput = _uiState.value.etPassword.toString().replace(" ", "")

                val map = HashMap<String, Any>()
                map["loginName"] = etAccountInput
                map["password"] = etPasswordInput

                val params = JsonCreator()
                    .addProperty("loginName", etAccountInput)
                    .addProperty("password", etPasswordInput)
                    .addProperty("unifyMall", 1)
                    .create()
                val body = RequestBodyCreator()
                    .setParams(params)
                    .setDeviceId(CMSPageConfig.dfDeviceid)
                    .build()

                // Two login paths: when productType equals "ZHEN_XUAN" the plain map is posted;
                // otherwise the JSON body, which also carries unifyMall=1 and the device id.
                val resp = if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN")) {
                    LoginApi.get().loginByAccountNew(map)
                } else {
                    LoginApi.get().loginByAccount(body)
                }

                // "200" and "BFF000000" are both treated as success; a null response fails every
                // code check and falls through to the toast with a null message.
                if (TextUtils.equals(resp?.code, "200") || TextUtils.equals(
                        resp?.code,
                        "BFF000000"
                    )
                ) {
                    doLoginSuccess(resp?.data)
                    return@launch
                }

                // Codes "121100" and "0033" lead to the same popup; any code not listed here ends
                // in the generic toast.
                if (TextUtils.equals(resp?.code, "121100")) {
                    setUiEffect(AccountLoginEffect.ShowBFDUserTipsPopup(resp?.message))
                    return@launch
                }

                if (TextUtils.equals(resp?.code, "0033")) {
                    setUiEffect(AccountLoginEffect.ShowBFDUserTipsPopup(resp?.message))
                    return@launch
                }

                if (TextUtils.equals(resp?.code, "200006")) {
                    setUiEffect(AccountLoginEffect.ShowGuideMissilePopup(resp?.message))
                    return@launch
                }

                setUiEffect(AccountLoginEffect.ShowToastHideLoading(resp?.message))
            } catch (e: Exception) {
                setUiEffect(AccountLoginEffect.ShowToastHideLoading(e.catchException()))
            }
        }
    }

    /**
     * Order matters: the in-memory user data is cleared before the new user is saved, so no field
     * from a previous account survives the switch.
     */
    private fun doLoginSuccess(data: DomainInfoModel?) {
        if (data == null) {
            setUiEffect(AccountLoginEffect.HideLoading)
            return
        }

        // 清空所有内存中的用户信息
        MemberInfoManager.clearAll()

        // 保存当前用户信息
        MemberInfoUtils.loginSuccess(data)

        val token = data.token
        // With no token the flow stops here and no HandleLoginSuccess effect is sent, so the
        // screen gets no further effect for this login.
        if (token.isNullOrEmpty()) {
            return
        }

        // 请求商城统一信息
        val params = JsonCreator()
            .addProperty("token", data.token)
            .addProperty("userId", data.userId)
            .create()
        val body = RequestBodyCreator().setParams(params).buildWithOutExt()
        viewModelScope.launch {
            // If the gray-scale query throws, login still completes without the mall info; on
            // success the rest of the flow is handed to handleGrayInfo.
            val result = runCatching {
                val unityInfo =
                    LoginApi.get().queryMallGrayScale(body).resultHandle<UnityShopBean>()
                unityInfo
            }
            if (result.isSuccess) {
                handleGrayInfo(result.getOrNull(), data)
            }
            if (result.exceptionOrNull() != null) {
                setUiEffect(AccountLoginEffect.HandleLoginSuccess(data))
            }
        }
    }

    private fun handleGrayInfo(info: UnityShopBean?, data: DomainInfoModel) {
        // A null result falls back to mall info built from the login data, so
        // UnityShopProvider.unityShop is always set before isGray() is checked.
        if (info == null) {
            UnityShopProvider.unityShop = data.convertToShopModel()
        } else {
            UnityShopProvider.unityShop = info
        }

        // 查询配置信息
        if (!UnityShopProvider.isGray()) {
            setUiEffect(AccountLoginEffect.HandleLoginSuccess(data))
        } else {
            // The four queries run in parallel on IO; each helper returns null on failure instead
            // of throwing, so one failure cannot cancel the others and every await returns.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val companyInfo = async { fetchCompanyInfo() }
                    val themeInfo = async { fetchCommonTheme() }
                    //pageCode
                    val cmsAppConfig = async { getCmsPageCode() }
                    //导购模块tab_info
                    val virtualAggregationTabInfo = async { queryTabInfo() }
                    // Results are handled back on Main because handleCompanyAndThemeInfo writes to
                    // the providers and sends the UI effect.
                    withContext(Dispatchers.Main) {
                        // 等待所有任务都完成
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
     * Returns null on any failure; the caller passes that null tab info on to ThemeInfoProvider.
     */
    suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            MixApi.crop.queryTabInfo()
                .resultHandle<ShoppingGuideTabInfoModel>()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads mallUnionCode from the mall info set in handleGrayInfo, so this must run after that
     * assignment.
     */
    suspend fun getCmsPageCode(): CmsAppConfig? {
        val cmsMap = HashMap<String, Any?>()
        cmsMap["unionCode"] = UnityShopProvider.unityShop?.mallUnionCode
        return try {
            MixApi.crop.cmsAppGetConfig(cmsMap)
                .resultHandle<CmsAppConfig>()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchCommonTheme(): ThemeInfoBean? {
         val request = JsonCreator().create()
        return try {
            MixApi.crop.getCommonTheme(request)
                .resultHandle<ThemeInfoBean>()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchCompanyInfo(): CompanyPlatformBean? {
        return try {
            MixApi.crop.getCompanyPlatformInfo()
                .resultHandle<CompanyPlatformBean>()
        } catch (e: Exception) {
            null
        }
    }

    // 处理各接口的结果
    fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        data: DomainInfoModel,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // 检查结果
        if (companyInfo == null || themeInfo == null) {
            // 请求失败，执行收尾工作
            setUiEffect(AccountLoginEffect.HandleLoginSuccess(data))
            // Company and theme info are both required; if either is missing, nothing is saved and
            // login still completes.
            return
        }

        // 请求成功，保存数据
        CompanyPlatformInfoProvider.companyInfo = companyInfo
        val pageCode = cmsAppConfig?.pageCode
        ThemeInfoProvider.setThemeInfo(themeInfo, pageCode, shoppingGuideTabInfo)
        // A missing config saves the multi-tab flag as false, and its page code is passed on as
        // null.
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)

        // 执行相关操作
        setUiEffect(AccountLoginEffect.HandleLoginSuccess(data))
    }

    /**
     * 用户是否同意隐私协议
     * true-同意，false-不同意
     */
    private fun setPrivacyAgreeState(v: Boolean) {
        _uiState.setState {
            copy(privacyAgreeState = v)
        }
    }

    /**
     * 设置用户账号信息
     */
    private fun setAccountInput(v: String) {
        _uiState.setState {
            copy(etAccountInput = v)
        }

        // The login button is enabled only when both account and password are non-empty; this
        // check reads the state after the copy above.
        if (!TextUtils.isEmpty(_uiState.value.etAccountInput) && !TextUtils.isEmpty(_uiState.value.etPassword)) {
            _uiState.setState {
                copy(buttonState = true)
            }
        } else {
            _uiState.setState {
                copy(buttonState = false)
            }
        }
    }

    /**
     * 设置用户密码
     */
    private fun setPasswordValue(v: String) {
        _uiState.setState {
            copy(etPassword = v)
        }

        // Same rule as setAccountInput, so the button state stays right whichever field changes
        // last.
        if (!TextUtils.isEmpty(_uiState.value.etAccountInput) && !TextUtils.isEmpty(_uiState.value.etPassword)) {
            _uiState.setState {
                copy(buttonState = true)
            }
        } else {
            _uiState.setState {
                copy(buttonState = false)
            }
        }
    }

    /**
     * 设置密码是否显示状态
     */
    private fun setPasswordEyeStatus(isEyeOpen: Boolean) {
        _uiState.setState {
            copy(isEyeOpen = isEyeOpen)
        }
    }

    private fun checkTravelConfig() {
        val params = JsonCreator()
            .addProperty("sourceSys", "示例平台")
            .addProperty("sourceWay", "10")
            .addProperty("code", FakeConfig.gustModeCode)
            .create()
        val body = RequestBodyCreator().setParams(params).build()
        // A thrown error is treated like an empty result, so ReplayTravelConfig is always sent
        // once.
        viewModelScope.launch {
            val result = runCatching {
                MixApi.get().travelConfig(body)
                    .resultHandle<TravelConfigBean>()
            }
            if (result.isSuccess) {
                handleTravelConfig(result.getOrNull())
            }
            if (result.exceptionOrNull() != null) {
                handleTravelConfig(null)
            }
        }
    }

    private fun handleTravelConfig(result: TravelConfigBean?) {
        if (result == null) {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(AccountLoginEffect.ReplayTravelConfig)
            return
        }
        // Only showTravel == 1 turns the travel type on; a null, 0 or any other value saves false.
        if (result.showTravel != 1) {
            MemberInfoManager.saveRavelType(false)
            setUiEffect(AccountLoginEffect.ReplayTravelConfig)
            return
        }
        MemberInfoManager.saveRavelType(true)
        setUiEffect(AccountLoginEffect.ReplayTravelConfig)
    }
}
