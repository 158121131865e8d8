/*
 * Handles events from the welfare card detail screen by calling the network and reporting each
 * outcome back to the screen as a UI effect. The QR code and aggregate detail requests are single
 * calls that report either their result, a re-login, or an error message. Switching enterprise is
 * a chain: select the customer, query the mall gray status, store the returned shop, then load
 * company, theme, CMS config and tab info in parallel and save them to the global providers. The
 * shop must be stored before the parallel step, because the CMS config request reads its mall
 * union code. The chain always ends in exactly one ReplySwitchNewEnterPrise effect.
 */
package com.alvito.maxstore.mod.ucenter.vm

import android.util.Log

import androidx.lifecycle.viewModelScope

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
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailEffect
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailEvent
import com.alvito.maxstore.mod.ucenter.effect.WelfareCardDetailState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelfareCardDetailVM : YViewModel<WelfareCardDetailState,
        WelfareCardDetailEffect, WelfareCardDetailEvent>() {

    override fun initState(): WelfareCardDetailState {
        return WelfareCardDetailState()
    }

    /**
     * Routes each event to its request. Any other event type only writes an empty log line and
     * changes nothing.
     */
    override fun process(ev: WelfareCardDetailEvent) {
        when(ev) {
            is WelfareCardDetailEvent.FetchO2OCardQrcode -> getO2OCardQrcode(ev.id)
            is WelfareCardDetailEvent.SwitchNewEnterPrise -> switchNewEnterPrise(ev.customerId)
            is WelfareCardDetailEvent.FetchUserCardFrontAggDetail -> fetchUserCardFrontAggDetail(ev.cardNo)
            else -> Log.i("", "")
        }
    }

    // 前置聚合接口
    private fun fetchUserCardFrontAggDetail(cardNo: Long) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["cardNo"] = cardNo
        // When no city is cached, cityId goes into the map as null rather than being left out.
        paramsMap["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId

        viewModelScope.launch {
            runCatching {
                // Errors from the request or from resultHandle both end up in onFailure below.
                resultHandle(UCenterApi.get().fetchUserCardFrontAggDetail(paramsMap))
            }.onSuccess {
                setUiEffect(
                    WelfareCardDetailEffect.ReplyUserCardFrontAggDetail(
                        result = it
                    )
                )
            }.onFailure {
                // An expired token becomes a ReLogin effect. Any other error becomes
                // HideLoadingToast, carrying the text from catchException.
                setUiEffect(
                    if (it is TokenExpiredException) {
                        WelfareCardDetailEffect.ReLogin
                    } else {
                        WelfareCardDetailEffect.HideLoadingToast(message = it.catchException())
                    }
                )
            }
        }
    }

    // 切换企业
    private fun switchNewEnterPrise(customerId: Long) {
        val paramsMap = HashMap<String, Any?>()
        // The token is read from the domain info and is null when none is cached.
        paramsMap["token"] = MemberInfoManager.getDomainInfo()?.token
        paramsMap["customerId"] = customerId

        viewModelScope.launch {
            runCatching {
                resultHandle(UCenterApi.get().setAppointCustomer(paramsMap))
            }.onSuccess {
                // Success sends no effect yet. The chain goes on, and the result is reported only
                // after the gray status and company data have been handled.
                fetchGrayStatus()
            }.onFailure {
                setUiEffect(WelfareCardDetailEffect.ReplySwitchNewEnterPrise(false))
            }
        }
    }

    // 获取灰度状态
    private fun fetchGrayStatus() {
        // This request sends a JSON body built from token and userId, unlike the map parameters
        // used by the other UCenter calls.
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .create()
        val body = RequestBodyCreator().setParams(params).buildWithOutExt()
        viewModelScope.launch {
            runCatching {
                // If the result is non-null but not a UnityShopBean, the cast throws, and the
                // switch is reported as failed.
                resultHandle(MixApi.crop.queryMallGrayScale(body)) as UnityShopBean?
            }.onSuccess {
                handleGrayInfo(it)
            }.onFailure {
                setUiEffect(WelfareCardDetailEffect.ReplySwitchNewEnterPrise(false))
            }
        }
    }

    /**
     * A null shop ends the chain with false. Otherwise the shop is stored before the company and
     * theme fetch, since getCmsPageCode reads it.
     */
    private fun handleGrayInfo(info: UnityShopBean?) {
        if (info == null) {
            setUiEffect(WelfareCardDetailEffect.ReplySwitchNewEnterPrise(false))
            return
        }
        UnityShopProvider.setUnityShop(info)
        fetchCompanyInfoAndThemeInfo()
    }

    // 获取公司信息及主题
    private fun fetchCompanyInfoAndThemeInfo() {
        viewModelScope.launch {
            // The four requests start together on the IO dispatcher. None is handled until all
            // four have finished, so the slowest one sets the delay.
            withContext(Dispatchers.IO) {
                val companyInfo = async { fetchCompanyPlatInfo() }
                val themeInfo = async { fetchCommonTheme() }
                val cmsAppConfig = async { getCmsPageCode() }
                val virtualAggregationTabInfo = async { queryTabInfo() }
                // Provider updates and the final effect run on the main thread.
                withContext(Dispatchers.Main) {
                    handleCompanyAndThemeInfo(companyInfo.await(), themeInfo.await(), cmsAppConfig.await(), virtualAggregationTabInfo.await())
                }
            }
        }
    }
    private suspend fun queryTabInfo() : ShoppingGuideTabInfoModel? {
        return try {
            // A null or mismatched result makes this non-null cast throw. That exception is
            // caught, and missing tab info becomes null.
            resultHandle(MixApi.crop.queryTabInfo()) as ShoppingGuideTabInfoModel
        } catch (e: Exception) {
            null
        }
    }

    private fun handleCompanyAndThemeInfo(companyInfo: CompanyPlatformBean?, themeInfo: ThemeInfoBean?, cmsAppConfig: CmsAppConfig?, shoppingGuideTabInfo: ShoppingGuideTabInfoModel?) {
        // Only company and theme info are required. If either is missing, nothing is saved, and
        // the effect still carries true.
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(WelfareCardDetailEffect.ReplySwitchNewEnterPrise(true))
            return
        }
        // 公司信息
        CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
        // 主题信息
        ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode, shoppingGuideTabInfo)
        // Without a CMS config, the page code is passed as null and the multi-tabs flag is saved
        // as false.
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)

        setUiEffect(WelfareCardDetailEffect.ReplySwitchNewEnterPrise(true))
    }

    private suspend fun getCmsPageCode(): CmsAppConfig? {
        val map = HashMap<String, Any?>()
        // The union code comes from the shop stored in handleGrayInfo. It is null if no shop is
        // stored.
        map["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        return try {
            resultHandle(MixApi.crop.cmsAppGetConfig(map)) as CmsAppConfig
        } catch (e: Exception) {
            null
        }
    }

    // 获取公司信息
    private suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean? {
        // The builder takes either the raw response or the thrown error. Business errors go
        // through the toast and re-login interceptors, and process() yields the parsed bean or
        // null.
        val builder = ResponseXFilter.Builder<CompanyPlatformBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            MixApi.crop.getCompanyPlatformInfo()
        }.onSuccess { response ->
            builder.setResponse(response)
        }.onFailure { throwable ->
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(throwable)
        }
        return builder.build().process()
    }

    // 获取主题
    private suspend fun fetchCommonTheme(): ThemeInfoBean? {
        // The theme request sends an empty JSON object as its parameters.
        val params = JsonCreator().create()
        val builder = ResponseXFilter.Builder<ThemeInfoBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
        runCatching {
            MixApi.crop.getCommonTheme(params)
        }.onSuccess { response ->
            builder.setResponse(response)
        }.onFailure { throwable ->
            builder.setFailureInterceptor(FailureInterceptorImpl())
            builder.setException(throwable)
        }
        return builder.build().process()
    }

    // 获取O2O二维码
    private fun getO2OCardQrcode(id: Long) {
        // The card id is sent under the key "cardId".
        val paramsMap = HashMap<String, Any?>()
        paramsMap["cardId"] = id
        viewModelScope.launch {
            runCatching {
                resultHandle(UCenterApi.get().getO2OCardQrcode(paramsMap))
            }.onSuccess {
                setUiEffect(
                    WelfareCardDetailEffect.ReplyO2OCardQrcode(result = it)
                )
            }.onFailure {
                // Failure handling here matches the aggregate detail request: an expired token
                // asks for login, and other errors show their message.
                setUiEffect(
                    if (it is TokenExpiredException) {
                        WelfareCardDetailEffect.ReLogin
                    }else {
                        WelfareCardDetailEffect.HideLoadingToast(message = it.catchException())
                    }
                )
            }
        }
    }

}
