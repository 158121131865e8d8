/*
 * Drives the user-center screen by turning each UCenterEvent into local work or a network call,
 * and reports results to the page as UCenterEffect values through setUiEffect. Page components
 * start from a default list built by LocalDataCreateFactory, and server page data, when present,
 * is copied onto each component according to its type. Member data comes from MemberInfoManager,
 * while company, gray-release and theme data are read and written through provider objects that
 * other code also uses. When fetched company info has a union id that differs from the cached one,
 * a chain follows: a gray-status query, then, if gray is on, four parallel fetches. That chain
 * ends by relaunching the index page or opening the login page.
 */
package com.alvito.maxstore.mod.ucenter.vm

import android.content.Context
import android.text.TextUtils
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
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.bean.CommonFunctionLocalType
import com.alvito.maxstore.mod.ucenter.bean.LocalDataCreateFactory
import com.alvito.maxstore.mod.ucenter.bean.OrderType
import com.alvito.maxstore.mod.ucenter.bean.UCenterBannerBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterCardInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentType
import com.alvito.maxstore.mod.ucenter.bean.UCenterFuncInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterHealthRightBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterOrderInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterPageInfoBean
import com.alvito.maxstore.mod.ucenter.bean.VipUserInfoBean
import com.alvito.maxstore.mod.ucenter.effect.UCenterEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All requests run in viewModelScope, so any call still in flight is cancelled when the view model
 * is cleared.
 */
class UCenterVM : YViewModel<UCenterState, UCenterEffect, UCenterEvent>() {
    /**
     * createDefaultPageInfo later changes this state's infoList in place rather than replacing the
     * state.
     */
    override fun initState(): UCenterState = UCenterState()

    /**
     * Routes each event to its handler; the page's Context is passed on only for the two page-info
     * events, which need it to build the default component list.
     */
    override fun process(ev: UCenterEvent) {
        when (ev) {
            is UCenterEvent.FetchPersonalInfo -> fetchPersonalInfo()
            is UCenterEvent.FetchPageInfo -> fetchPageInfo(ev.ctx)
            is UCenterEvent.CreateDefaultPageInfo -> createDefaultPageInfo(ev.ctx)
            is UCenterEvent.FetchCompanyInfo -> fetchCompanyInfo()
            is UCenterEvent.FetchVipRightsInfo -> fetchVipRightsInfo()
            else -> {
                Log.i("", "")
            }
        }
    }

    private fun fetchPersonalInfo() {
        // If no member is logged in, token and userId are null here and are passed to the request
        // builder as they are.
        val token = MemberInfoManager.getDomainInfo()?.token
        val params = JsonCreator()
            .addProperty("token", token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .addProperty("fullSearch", true)
            .create()
        val body = RequestBodyCreator()
            .setParams(params)
        viewModelScope.launch {
            // The try/catch is an expression, so every outcome turns into exactly one effect,
            // which is sent below.
            val state = try {
                val model = UCenterApi.get().fetchPersonalInfo(body.build()).resultHandle()
                // Member info is stored before success is reported, so code reacting to
                // ReplyFetchPersonalInfo(true) can read the new data from MemberInfoManager.
                MemberInfoManager.saveMemberInfo(model)
                UCenterEffect.ReplyFetchPersonalInfo(true)
            } catch (e: Exception) {
                // An expired token leads the page to log in again; any other failure from the call
                // or from resultHandle becomes a HideLoadingToast carrying the processed
                // exception.
                if (e is TokenExpiredException) {
                    UCenterEffect.ReLogin
                } else {
                    UCenterEffect.HideLoadingToast(e.catchException())
                }
            }
            setUiEffect(state)
        }
    }

    private fun createDefaultPageInfo(ctx: Context) {
        // Clearing first keeps repeated calls from stacking a second copy of the defaults onto the
        // same list.
        _uiState.value.infoList.clear()
        _uiState.value.infoList.addAll(LocalDataCreateFactory.ins.createDefaultList(ctx))
        setUiEffect(UCenterEffect.ReplyPageInfo(_uiState.value.infoList))
    }

    private fun fetchPageInfo(ctx: Context) {
        val params = JsonCreator()
        val token = MemberInfoManager.getDomainInfo()?.token
        // A null or empty token is sent as an empty string, so the key is always present in the
        // request.
        if (!TextUtils.isEmpty(token)) {
            params.addProperty("token", MemberInfoManager.getDomainInfo()?.token)
        } else {
            params.addProperty("token", "")
        }
        // With no cached city id, the request uses the fixed value "145".
        if (MemberInfoManager.getCacheCityInfo()?.cityId == null) {
            params.addProperty("cityId", "145")
        } else {
            params.addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
        }
        val request = RequestBodyCreator()
            .setParams(params.create())
            .build()
        viewModelScope.launch {
            try {
                val response = UCenterApi.get().uCenterPageInfo(request)
                handlePageInfo(response, ctx)
            } catch (e: Exception) {
                // Failures are only logged and no effect is sent, so after a network error the
                // page keeps whatever it already shows.
                Log.i("i",e.message.toString())
            }
        }
    }

    /**
     * Public, so it can also be called directly with an existing response; a null response takes
     * the same path as null data.
     */
    fun handlePageInfo(response: ResponseX<UCenterPageInfoBean>?, ctx: Context) {
        val result = response?.data
        if (result == null) {
            // This fallback also rewrites _uiState's infoList, unlike the success path below.
            createDefaultPageInfo(ctx)
            return
        }
        // A fresh default list is built on every call, and each component is updated in place by
        // its type. PERSONAL_INFO_TYPE and any unmatched type keep the values the factory gave
        // them.
        val list = LocalDataCreateFactory.ins.createDefaultList(ctx).apply {
            forEach { componentBean ->
                when (componentBean.type) {
                    UCenterComponentType.BANNER_TYPE.v -> sysBanner(componentBean, result)
                    UCenterComponentType.FUNCTION_TYPE.v -> sysFunctionInfo(
                        componentBean,
                        result
                    )

                    UCenterComponentType.HEALTH_RIGHT_TYPE.v -> sysHealthRights(
                        componentBean,
                        result
                    )

                    UCenterComponentType.ORDER_TYPE.v -> synOrderInfo(componentBean, result)
                    UCenterComponentType.COUPON_CARD_TYPE.v -> synCardCoupon(
                        componentBean,
                        result
                    )
                    UCenterComponentType.PERSONAL_INFO_TYPE.v -> {
                    }
                }
            }
        }
        // The merged list goes to the page only as an effect and is not written into _uiState.
        setUiEffect(UCenterEffect.ReplyPageInfo(list))
    }

    //------------------- Start 重新赋值 -------------------

    private fun sysBanner(componentBean: UCenterComponentBean, result: UCenterPageInfoBean?) {
        if (componentBean !is UCenterBannerBean) return
        if (result == null || result.banner.isNullOrEmpty()) {
            componentBean.picMaterial
            return
        }
        // Only the first server banner entry is used; its width and height limits and its picture
        // replace the local default values.
        val bannerSync = result.banner[0] as UCenterBannerBean
        componentBean.heightLimit = bannerSync.heightLimit
        componentBean.widthLimit = bannerSync.widthLimit
        componentBean.picMaterial = bannerSync.picMaterial
    }

    /**
     * 同步卡券数量
     */
    private fun synCardCoupon(componentBean: UCenterComponentBean, result: UCenterPageInfoBean?) {
        // With no server data, or a component of another class, the card component keeps its
        // defaults.
        result ?: return
        if (componentBean !is UCenterCardInfoBean) return
        componentBean.apply {
            cardNum = result.cardNum
            cardUrl = result.cardUrl
            couponNum = result.couponNum
            couponUrl = result.couponUrl
            oneCodeRedemptionUrl = result.oneCodeRedemptionUrl
        }
    }

    /**
     * 同步订单各类型数量
     */
    private fun synOrderInfo(orderBean: UCenterComponentBean, result: UCenterPageInfoBean?) {
        result ?: return
        if (orderBean !is UCenterOrderInfoBean) return
        orderBean.apply {
            allOrderUrl = result.allOrderUrl
            healthOrderUrl = result.healthOrderUrl
            isShowHealthOrder = result.isShowHealthOrder
            isShowInsuranceOrder = result.isShowInsuranceOrder
            insuranceOrderUrl = result.insuranceOrderUrl
            // A null orders list is skipped. UN_USE gets only a link and keeps its count, and
            // every other order type is left unchanged.
            orders?.forEach { orderType ->
                when (orderType.type) {
                    OrderType.UN_PAY -> {
                        orderType.linkUrl = result.toBePaidOrderUrl
                        orderType.number = result.toBePaidOrderNum
                    }
                    OrderType.UN_SHIP -> {
                        orderType.linkUrl = result.toBeReceivedOrderUrl
                        orderType.number = result.toBeReceivedOrderNum
                    }
                    OrderType.UN_EVALUATE -> {
                        orderType.linkUrl = result.evaluationUrl
                        orderType.number = result.toEvaluation
                    }
                    OrderType.UN_USE -> {
                        orderType.linkUrl = result.toBeUsedOrderUrl
                    }
                    OrderType.AFTER_SALES -> {
                        orderType.linkUrl = result.afterSaleOrderUrl
                        orderType.number = result.afterSaleNum
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 同步健康权益地址
     */
    private fun sysHealthRights(
        healthRightBean: UCenterComponentBean,
        result: UCenterPageInfoBean?
    ) {
        result ?: return
        if (healthRightBean !is UCenterHealthRightBean) return
        // Only the link is synced; other health-right fields keep their local values.
        healthRightBean.healthRightsUrl = result.healthRightsUrl
    }

    private fun sysFunctionInfo(funs: UCenterComponentBean, result: UCenterPageInfoBean?) {
        result ?: return
        if (funs !is UCenterFuncInfoBean) return
        // Of all function entries, only RECEIPT_ADDRESS gets a server link; customer service and
        // the rest keep the links set by the factory.
        funs.functions?.forEach { funcInfoBean ->
            when (funcInfoBean.type) {
                CommonFunctionLocalType.CUSTOMER_SERVICE -> {}
                CommonFunctionLocalType.RECEIPT_ADDRESS -> {
                    funcInfoBean.linUrl = result.addressUrl
                }
                else -> {
                    //DO NOTHING
                }
            }
        }
    }
    //------------------- End 重新赋值 -------------------

    /**
     * 获取企业信息
     */
    private fun fetchCompanyInfo() {
        // Does nothing unless the stored gray flag is on and a member is logged in.
        if (!UnityShopProvider.isGray()) return
        if (!MemberInfoManager.isLogin()) return
        viewModelScope.launch {
            // Any failure, including the one thrown by resultHandle, becomes null, so nothing
            // further happens and no effect is sent.
            runCatching {
                MixApi.getCrop().getCompanyPlatformInfo().resultHandle<CompanyPlatformBean>()
            }.getOrNull()?.let { doHandleCompanyResult(it) }
        }
    }

    private fun doHandleCompanyResult(it: CompanyPlatformBean?) {
        it ?: return
        val companyInfo = CompanyPlatformInfoProvider.getCompanyInfo()
        // Example: with no cached company, the left side is null, so any non-null new unionId
        // counts as a change and triggers fetchGrayStatus. Both branches save the company and
        // notify the page; only a change goes on to the gray query.
        if (companyInfo?.unionId != it.unionId) {
            CompanyPlatformInfoProvider.setCompanyInfo(it)
            setUiEffect(UCenterEffect.ReplyCompanyInfo(it))
            fetchGrayStatus()
        } else {
            //更新最新的的公司信息，回调页面
            CompanyPlatformInfoProvider.setCompanyInfo(it)
            setUiEffect(UCenterEffect.ReplyCompanyInfo(it))
        }
    }

    private fun fetchGrayStatus() {
        // Checks login again, since this can also be reached after the async company fetch
        // completes.
        if (!MemberInfoManager.isLogin()) return
        val body = RequestBodyCreator().setParams(JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .create())
            .buildWithOutExt()
        viewModelScope.launch {
            runCatching {
                MixApi.getCrop().queryMallGrayScale(body).resultHandle<UnityShopBean>()
            }.getOrNull()?.let { handleGrayInfo(it) }
        }
    }

    private fun handleGrayInfo(info: UnityShopBean?) {
        info ?: return
        // The new gray info is saved before the check, so it is kept even when gray turns out to
        // be off and the chain stops here.
        UnityShopProvider.setUnityShop(info)
        if (!UnityShopProvider.isGray()) return
        //开启灰度，拉取最新的公司信息，商城信息
        //拉取商城主题信息
        fetchCompanyInfoAndThemeInfo()
    }

    private fun fetchCompanyInfoAndThemeInfo() {
        viewModelScope.launch {
            // All four requests start together on the IO dispatcher, so total wait is about that
            // of the slowest one, not the sum of all four.
            withContext(Dispatchers.IO) {
                val asyncCompanyInfo = async { fetchCompanyPlatInfo() }
                val asyncThemeInfo = async { fetchCommonTheme() }
                val asyncCmsCode = async { getCmsPageCode() }
                //查询虚拟聚合页信息
                val asyncVirtualAggregationTabInfo = async { queryTabInfo() }

                // Each helper returns null instead of throwing, so these awaits complete and the
                // result is handled on the main thread.
                withContext(Dispatchers.Main) {
                    handleCompanyAndThemeInfo(asyncCompanyInfo.await(), asyncThemeInfo.await(), asyncCmsCode.await(), asyncVirtualAggregationTabInfo.await())
                }
            }
        }
    }

    /**
     * Any Exception gives null, which handleCompanyAndThemeInfo accepts as a missing tab config.
     */
    suspend fun queryTabInfo(): ShoppingGuideTabInfoModel? {
        return try {
            MixApi.getCrop().queryTabInfo().resultHandle()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getCmsPageCode(): CmsAppConfig? {
        val params = HashMap<String, Any?>()
        // unionCode comes from the gray info saved in handleGrayInfo and is null if none is
        // stored.
        params["unionCode"] = UnityShopProvider.getUnityShop()?.mallUnionCode
        return try {
            MixApi.getCrop().cmsAppGetConfig(params).resultHandle()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchCommonTheme(): ThemeInfoBean? {
        val params = JsonCreator().create()
        // Business interceptors for error toasts and re-login are attached before the request, so
        // they are in place for both the success and failure branches.
        return with(ResponseXFilter.Builder<ThemeInfoBean>().addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())) {
            try {
                setResponse(MixApi.getCrop().getCommonTheme(params))
            } catch (e: Throwable) {
                // On a thrown call, the filter gets a failure interceptor and the exception
                // instead of a response; process() then works with whichever was set.
                setFailureInterceptor(FailureInterceptorImpl())
                setException(e)
            }
            // build() is the value of the with block, and process() runs on the built filter to
            // produce the nullable theme.
            build()
        }.process()
    }

    suspend fun fetchCompanyPlatInfo(): CompanyPlatformBean? {
        return with(ResponseXFilter.Builder<CompanyPlatformBean>().addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())) {
            try {
                setResponse(MixApi.getCrop().getCompanyPlatformInfo())
            } catch (e: Throwable) {
                setFailureInterceptor(FailureInterceptorImpl())
                setException(e)
            }
            build()
        }.process()
    }

    fun handleCompanyAndThemeInfo(companyInfo: CompanyPlatformBean?, themeInfo: ThemeInfoBean?, cmsAppConfig: CmsAppConfig?, shoppingGuideTabInfo:ShoppingGuideTabInfoModel?) {
        // Company and theme are required; if either is missing, the page is sent to login. CMS
        // config and tab info are optional.
        if (companyInfo == null || themeInfo == null) {
            setUiEffect(UCenterEffect.StartLoginPage)
            return
        }
        CompanyPlatformInfoProvider.setCompanyInfo(companyInfo)
        ThemeInfoProvider.setThemeInfo(themeInfo, cmsAppConfig?.pageCode , shoppingGuideTabInfo)
        // A missing CMS config saves the multi-tabs flag as false.
        ThemeInfoProvider.saveMultiTabsFlag(cmsAppConfig?.multiTabsFlag ?: false)
        // Both providers are updated before the relaunch, so the index page reads the new company
        // and theme.
        setUiEffect(UCenterEffect.ReLaunchIndexPage)
    }

    /**
     * Unlike the company and gray fetches, this has no login check; token and userId may be null.
     */
    private fun fetchVipRightsInfo() {
        val body = RequestBodyCreator().setParams(JsonCreator()
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("userId", MemberInfoManager.getDomainInfo()?.userId)
            .create())
            .buildWithOutExt()
        viewModelScope.launch {
            // Failures are dropped and no effect is sent; only a successful result reaches the
            // page.
            runCatching {
                UCenterApi.get().vipQuery(body).resultHandle<VipUserInfoBean>()
            }.getOrNull()?.let {
                setUiEffect(UCenterEffect.ReplyVipRightsInfo(it))
            }
        }
    }
}
