/*
 * Lists the member's companies and switches the default one, reporting every outcome to the screen
 * as a UI effect rather than through state. A switch runs as a chain: setDefaultCustomer, then a
 * gray-scale query, then, only when the shop is gray, four parallel lookups of platform, theme,
 * CMS and tab data. Each step starts the next only on success, and any failure along the chain
 * ends with ReplySetDefaultCompany(false, item). Results are shared with the rest of the app
 * through the UnityShopProvider, CompanyPlatformInfoProvider and ThemeInfoProvider singletons.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyInfoBean
import com.alvito.maxstore.lib.under.model.CompanyInfoResultBean
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.setting.api.SettingApi
import com.alvito.maxstore.mod.setting.effect.CompanyInfoEffect
import com.alvito.maxstore.mod.setting.effect.CompanyInfoEvent
import com.alvito.maxstore.mod.setting.effect.CompanyInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanyInfoVM : YViewModel<CompanyInfoState, CompanyInfoEffect, CompanyInfoEvent>() {
    override fun initState() = CompanyInfoState()

    /**
     * Routes each event to its handler. The when has no else branch, so a new CompanyInfoEvent
     * subtype will not compile until it is handled here.
     */
    override fun process(ev: CompanyInfoEvent) {
        when (ev) {
            is CompanyInfoEvent.FetchCompanyInfo -> fetchCompanyInfo()
            is CompanyInfoEvent.SetDefaultCompany -> setDefaultCompany(ev.item)
        }
    }

    private fun fetchCompanyInfo() {
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("type", 1)
            .create()
        val reqBody = RequestBodyCreator().setParams(params).build()

        // An exception from the request or from resultHandle ends in ShowEmptyLayout, the same
        // effect as an empty list, so the screen shows no difference between a failed load and a
        // member without companies.
        viewModelScope.launch {
            kotlin.runCatching {
                resultHandle(MixApi.get().customerQuery(reqBody))
            }.onSuccess {
                doHandleResult(it)
            }.onFailure {
                setUiEffect(CompanyInfoEffect.ShowEmptyLayout)
            }
        }
    }

    /**
     * A null bean or a null customerList falls through to the ?: branch and shows the empty
     * layout. Because apply is inline, each return leaves doHandleResult itself, so the ?:
     * fallback does not send a second effect. For example, [{customerId=-999}] shows the empty
     * layout, while [{-999}, {5}] is sent whole in ReplyFetchInfo.
     */
    private fun doHandleResult(resultBean: CompanyInfoResultBean?) {
        resultBean?.customerList?.apply {
            if (isEmpty()) {
                setUiEffect(CompanyInfoEffect.ShowEmptyLayout)
                return
            }
            // a single placeholder entry with id -999 means there is no real company
            if (size == 1 && get(0).customerId == -999L) {
                setUiEffect(CompanyInfoEffect.ShowEmptyLayout)
                return
            }
            setUiEffect(CompanyInfoEffect.ReplyFetchInfo(this))
        } ?: setUiEffect(CompanyInfoEffect.ShowEmptyLayout)
    }

    /**
     * 设置默认的公司
     */
    private fun setDefaultCompany(item: CompanyInfoBean) {
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("customerId", item.customerId)
            .create()
        val reqBody = RequestBodyCreator().setParams(params).build()

        // The call sends this map of token and customerId as its parameters.
        val paramsMap = HashMap<String, Any?>()
        paramsMap.put("token", MemberInfoManager.getDomainInfo()?.token)
        paramsMap.put("customerId", item.customerId)

        viewModelScope.launch {
            kotlin.runCatching {
                // The gray-status query starts only after resultHandle accepts the reply. A
                // rejected reply throws and reports false with the same item.
                resultHandle(SettingApi.get().setDefaultCustomer(paramsMap))
            }.onSuccess {
                fetchGrayStatus(item)
            }.onFailure {
                setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(false, item))
            }

        }
    }

    /**
     * Looks up gray status for the logged-in user by token and userId. It runs only after the
     * default company has been changed on the server.
     */
    private fun fetchGrayStatus(item: CompanyInfoBean) {
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .create()
        val reqBody = RequestBodyCreator().setParams(params).buildWithOutExt()

        viewModelScope.launch {
            kotlin.runCatching {
                resultHandle(MixApi.crop.queryMallGrayScale(reqBody))
            }.onSuccess {
                handleGrayInfo(it, item)
            }.onFailure {
                setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(false, item))
            }
        }
    }

    private fun handleGrayInfo(info: UnityShopBean?, item: CompanyInfoBean) {
        info ?: let {
            setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(false, item))
            return
        }
        // The shop is stored before it is checked so that later reads see it. getCmsPageCode reads
        // its mallUnionCode during the parallel fetch.
        UnityShopProvider.setUnityShop(info)
        if (UnityShopProvider.isGray()){
            fetchCompanyInfoAndThemeInfo(item)
        } else {
            setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(true, item))
        }
    }

    /**
     * The four lookups run at the same time on the IO dispatcher, and the results are handed to
     * the main dispatcher before the providers and the UI are updated. The effect is sent only
     * after all four awaits have finished.
     */
    private fun fetchCompanyInfoAndThemeInfo(item: CompanyInfoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val companyInfo = async { fetchCompanyPlatInfo() }
                val themeInfo = async { fetchCommonTheme() }
                val cmsAppConfig = async { getCmsPageCode() }
                val virtualAggregationTabInfo = async { queryTabInfo() }
                withContext(Dispatchers.Main) {
                    handleCompanyAndThemeInfo(
                        companyInfo.await(),
                        themeInfo.await(),
                        cmsAppConfig.await(),
                        item,
                        virtualAggregationTabInfo.await()
                    )
                }
            }
        }
    }

    //查询tab
    private suspend fun queryTabInfo(): ShoppingGuideTabInfoModel?{
        // Tab info is optional: any Exception becomes null, and handleCompanyAndThemeInfo still
        // succeeds without it.
        return try {
            resultHandle(MixApi.crop.queryTabInfo())
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getCmsPageCode(): CmsAppConfig? {
        val params = HashMap<String, Any?>()
        // The union code is null if no shop has been stored. It is still sent as the value for
        // unionCode.
        params["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        return try {
            resultHandle(MixApi.crop.cmsAppGetConfig(params))
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        // A request failure is not thrown here. runCatching passes either the response or the
        // exception to the builder, and FailureInterceptorImpl is added only on the exception
        // path. The built filter's process() result is what this method returns.
        val params = JsonCreator().create()
        val builder = ResponseXFilter.Builder<ThemeInfoBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        kotlin.runCatching {
            MixApi.crop.getCommonTheme(params)
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    private suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean? {
        // Follows the same response-or-exception pattern as fetchCommonTheme, with the same toast
        // and re-login business interceptors, but the request takes no parameters.
        val builder = ResponseXFilter.Builder<CompanyPlatformBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        kotlin.runCatching {
            MixApi.crop.getCompanyPlatformInfo()
        }.onSuccess {
            builder.setResponse(it)
        }.onFailure {
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(it)
        }
        return builder.build().process()
    }

    private fun handleCompanyAndThemeInfo(
        companyInfo: CompanyPlatformBean?,
        themeInfo: ThemeInfoBean?,
        cmsAppConfig: CmsAppConfig?,
        item: CompanyInfoBean,
        shoppingGuideTabInfo: ShoppingGuideTabInfoModel?
    ) {
        // Only the company and theme data are required. A missing CMS config or tab info still
        // counts as success: with cmsAppConfig null, the theme is saved with a null pageCode and
        // multiTabsFlag defaults to false.
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(false, item))
            return
        }
        // The providers are updated before the success effect is sent, so code that reacts to
        // ReplySetDefaultCompany(true) reads the new company and theme.
        CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
        ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode,shoppingGuideTabInfo)
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
        setUiEffect(CompanyInfoEffect.ReplySetDefaultCompany(true, item))
    }

}
