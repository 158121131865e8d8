/*
 * Loads a paged goods list for a health-food mall tab and sends the results to the screen as
 * one-shot effects. Events enter through process, which either looks up the located city first,
 * fetches the selected city's center point, or goes straight to a page request. Each page request
 * is built from the cached city, the given coordinates and the currentPage held in uiState.
 * UnityShopProvider.isGray chooses between two endpoints, and handleGoods turns each response into
 * ReplayGoods, ShowEmpty or ShowNoMoreData. Refresh paths reset currentPage to 1 and onLoadMore
 * increments it, both before the launched coroutine reads it.
 */
package com.alvito.maxstore.mod.mall.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.HealthFoodGood
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.model.toHealthFoodGood
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.bean.LocationCityBean
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodEffect
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodEvent
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State carries only the paging counter here; goods, promotion tags and empty markers leave
 * through setUiEffect, so the screen must collect effects to see any list data.
 */
class MallHealthFoodVM : XViewModel<MallHealthFoodState, MallHealthFoodEffect, MallHealthFoodEvent>() {
    override fun initState(): MallHealthFoodState {
        return MallHealthFoodState()
    }

    override fun process(ev: MallHealthFoodEvent) {
        when (ev) {
            is MallHealthFoodEvent.OnRefresh -> {
                // The order of checks matters: hasWaitLocation is tested first, so an event with
                // both flags set takes the location lookup, which can still reach the center-point
                // fetch through replyLocationCity.
                if (ev.hasWaitLocation) {
                    queryLocationCity(ev)
                } else if (ev.hasGetCityCenterPoint) {
                    positionExternalGetCityAddressInfo(ev)
                } else {
                    onRefresh(ev)
                }
            }
            is MallHealthFoodEvent.OnLoadMore -> {
                onLoadMore(ev)
            }
            is MallHealthFoodEvent.FetchGoods -> {
                // FetchGoods becomes a plain refresh with null coordinates and channelId, calling
                // onRefresh directly so neither location branch runs and paging restarts at page
                // 1.
                onRefresh(MallHealthFoodEvent.OnRefresh(ev.tabIndex, ev.layoutId, null, null, channelId = null))
            }
            is MallHealthFoodEvent.QueryGwTradePromotionTagsV2 -> {
                queryGwTradePromotionTagsV2(ev)
            }
        }
    }

    private fun queryLocationCity(ev: MallHealthFoodEvent.OnRefresh) {
        viewModelScope.launch {
            try {
                val params = HashMap<String, Any?>()
                params["latitude"] = ev.latitude
                params["longitude"] = ev.longitude
                val result = MallApi.serVice.getCurrentCity(@Suppress("UNCHECKED_CAST") (params as HashMap<String, Any>))
                val code = result?.code
                // These three codes count as success; any other code, or an exception below, calls
                // replyLocationCity with null data, which then falls back to the cached city.
                if (TextUtils.equals("0", code) || TextUtils.equals("BFF000000", code) || TextUtils.equals("DSG000000", code)) {
                    replyLocationCity(ev, result?.data)
                } else {
                    replyLocationCity(ev, null)
                }
            } catch (e: Exception) {
                replyLocationCity(ev, null)
            }
        }
    }

    private fun replyLocationCity(ev: MallHealthFoodEvent.OnRefresh, data: LocationCityBean?) {
        val cityId = data?.currentCityId
        // With null data cityId is null, so the center-point fetch runs unless the cached city id
        // is also null; for example a failed lookup while city 310 is cached still fetches city
        // 310's center.
        if (cityId != MemberInfoManager.getCacheCityInfo()?.cityId) {
            //定位城市与所选城市不同时，获取所选城市的中心点坐标
            positionExternalGetCityAddressInfo(ev)
        } else {
            // When the located city equals the cached city, the event's own coordinates are used
            // as they are.
            onRefresh(ev)
        }
    }

    private fun positionExternalGetCityAddressInfo(ev: MallHealthFoodEvent.OnRefresh) {
        val params = HashMap<String, Any?>()
        // The cached city id is read when the event is handled, before the coroutine starts.
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        params["needPoi"] = true
        viewModelScope.launch {
            try {
                val cityInfoBean = MallApi.serVice.positionExternalGetCityAddressInfo(@Suppress("UNCHECKED_CAST") (params as HashMap<String, Any>))
                val code = cityInfoBean?.code
                // A code other than the three accepted success codes, a thrown exception or a
                // null data field falls back to onRefresh.
                if (TextUtils.equals("0", code) || TextUtils.equals("BFF000000", code) || TextUtils.equals("DSG000000", code)) {
                    val info = cityInfoBean?.data
                    if (info != null) {
                        // The response data is converted to GetNewCityAddressInfoBean by
                        // serializing it to JSON with Gson and parsing it back, whatever type the
                        // API declares for it.
                        val json = Gson().toJson(info)
                        if (!TextUtils.isEmpty(json)) {
                            val listType = object : TypeToken<GetNewCityAddressInfoBean>() {}.type
                            val data: GetNewCityAddressInfoBean = Gson().fromJson(json, listType)
                            // Paging is reset here because this path calls the page request
                            // directly instead of going through onRefresh.
                            _uiState.update { state ->
                                state.copy(currentPage = 1)
                            }
                            // The gray endpoint is called whatever UnityShopProvider.isGray says,
                            // with the city center's latitude and longitude replacing the event's
                            // coordinates.
                            cmsBfdMaxbffapiPageGetLayoutContent(
                                ev.layoutId,
                                ev.tabIndex,
                                true,
                                data.latitude,
                                data.longitude,
                                ev.channelId
                            )
                            // Leaving the coroutine skips the fallback below, so onRefresh runs
                            // here only when the serialized JSON is empty.
                            return@launch
                        }
                        onRefresh(ev)
                    } else {
                        onRefresh(ev)
                    }
                } else {
                    onRefresh(ev)
                }
            } catch (e: Exception) {
                onRefresh(ev)
            }
        }
    }

    private fun queryGwTradePromotionTagsV2(ev: MallHealthFoodEvent.QueryGwTradePromotionTagsV2) {
        // The goods objects in the event are mutated in place below, so any holder of the same
        // list sees the new promotionTag values.
        val goodsList = ev.result as ArrayList<GoodsElement>
        val params = HashMap<String, Any?>()
        params["platform"] = 1
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val goodsElements = ArrayList<PromotionGoods>()
        for (goods in goodsList) {
            // Each goods item contributes its categoryId, goodsId and goodsType, in list order.
            goodsElements.add(PromotionGoods(goods.categoryId,goods.goodsId, goods.goodsType))
        }
        params["goodsList"] = goodsElements
        params["dfLang"] = LanguageUtil.getStaticLanguage()
        viewModelScope.launch {
            // runCatching absorbs any failure, so a failed tag query emits no effect and the list
            // keeps its current tags.
            kotlin.runCatching {
                val promotionBeansResult = MallApi.serVice.queryGwTradePromotionTagsV2ForGoods(params)
                // Only code "0" with a non-null body is processed; every other response ends
                // silently.
                if (TextUtils.equals("0", promotionBeansResult?.code) && promotionBeansResult?.body != null) {
                    val itemStr = Gson().toJson(promotionBeansResult.body)
                    if(!TextUtils.isEmpty(itemStr)){
                        val listType = object : TypeToken<ArrayList<GoodsPromotionTag>>() {}.type
                        val promotionTags: ArrayList<GoodsPromotionTag> = Gson().fromJson(itemStr, listType)
                        val promotionGoods = ArrayList<GoodsElement>()
                        // An empty tag list also emits nothing.
                        if (promotionTags != null && promotionTags.isNotEmpty()) {
                            for (goods in goodsList) {
                                for (goodsPromotionTag in promotionTags) {
                                    // Goods and tags match on the categoryId and goodsId pair. If
                                    // several tags match one item, the last in promotionTags wins,
                                    // and an item with no match keeps its previous tag.
                                    if (goods.categoryId == goodsPromotionTag.categoryId && goods.goodsId == goodsPromotionTag.goodsId) {
                                        goods.promotionTag = goodsPromotionTag
                                    }
                                }
                            }
                            // The whole input list, tagged or not, is copied in its original
                            // order, so the effect carries every item together with the refresh
                            // flag from the event.
                            promotionGoods.addAll(goodsList)
                            setUiEffect(MallHealthFoodEffect.UpdateGoodsPromotionTags(promotionGoods, ev.refresh))
                        }
                    }
                }
            }
        }
    }

    private fun onLoadMore(ev: MallHealthFoodEvent.OnLoadMore) {
        // The page is incremented before the request launches, and the request reads the new value
        // from uiState, so page 2 becomes a request for page 3.
        val currentPage = _uiState.value.currentPage
        _uiState.update { state ->
            state.copy(currentPage = currentPage + 1)
        }
        // isGray selects the endpoint for load-more in the same way as onRefresh.
        if (UnityShopProvider.isGray) {
            cmsBfdMaxbffapiPageGetLayoutContent(ev.layoutId, ev.tabIndex, false, ev.latitude, ev.longitude, ev.channelId)
        } else {
            cmsMaxbffapiPageGetLayoutContent(ev.layoutId, ev.tabIndex, false, ev.latitude, ev.longitude, ev.channelId)
        }
    }

    /**
     * Resetting currentPage to 1 before launching makes the request read page 1.
     */
    fun onRefresh(ev: MallHealthFoodEvent.OnRefresh) {
        _uiState.update { state ->
            state.copy(currentPage = 1)
        }
        if (UnityShopProvider.isGray) {
            cmsBfdMaxbffapiPageGetLayoutContent(ev.layoutId, ev.tabIndex, true, ev.latitude, ev.longitude, ev.channelId)
        } else {
            cmsMaxbffapiPageGetLayoutContent(ev.layoutId, ev.tabIndex, true, ev.latitude, ev.longitude, ev.channelId)
        }
    }

    private fun cmsMaxbffapiPageGetLayoutContent(
        layoutId: String?,
        tabIndex: Long,
        refresh: Boolean,
        latitude: String?,
        longitude: String?,
        channelId: Int?
    ) {
        viewModelScope.launch {
            try {
                val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                // currentPage is read when the coroutine runs, not when the function is called.
                // pageSize is the string "20", and channelId takes no part in this request.
                val json = JsonCreator()
                    .addProperty("city", cacheCityInfo?.cityId)
                    .addProperty("latitude", latitude)
                    .addProperty("longitude", longitude)
                    .addProperty(
                        "pageCode",
                        ThemeInfoProvider.getPageCode()
                    )
                    .addProperty("lang", "zh-CN ")
                    .addProperty("primaryChannel", "1")
                    .addProperty("currentPage", _uiState.value.currentPage)
                    .addProperty("platform", "2")
                    .addProperty("pageSize", "20")
                    .addProperty("tabIndex", tabIndex)
                    .addProperty("layoutId", layoutId)
                    .addProperty("promotionTag", true)
                    .create()
                val param = RequestBodyCreator().setParams(json).build()
                val result =
                    MallApi.serVice.cmsMaxbffapiPageGetLayoutContent(param)
                // Every successfully returned response, whatever its code, is turned into an
                // effect by handleGoods.
                handleGoods(result, refresh)
            } catch (e: Exception) {
                // An exception maps to the same effects as an empty result: ShowEmpty on refresh
                // and ShowNoMoreData on load-more.
                setUiEffect(
                    if (refresh) {
                        MallHealthFoodEffect.ShowEmpty
                    } else {
                        MallHealthFoodEffect.ShowNoMoreData
                    }
                )
            }
        }
    }

    /**
     * Differs from the other page request in its endpoint, the source way "8", promotionTag sent
     * as false, and foodUseNewLogic set when channelId is 32.
     */
    fun cmsBfdMaxbffapiPageGetLayoutContent(
        layoutId: String?,
        tabIndex: Long,
        refresh: Boolean,
        latitude: String?,
        longitude: String?,
        channelId: Int?
    ) {
        viewModelScope.launch {
            try {
                val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                val json = JsonCreator()
                    .addProperty("city", cacheCityInfo?.cityId)
                    .addProperty("latitude", latitude)
                    .addProperty("longitude", longitude)
                    .addProperty(
                        "pageCode",
                        ThemeInfoProvider.getPageCode()
                    )
                    .addProperty("lang", "zh-CN ")
                    .addProperty("primaryChannel", "1")
                    .addProperty("currentPage", _uiState.value.currentPage)
                    .addProperty("platform", "2")
                    .addProperty("pageSize", "20")
                    .addProperty("tabIndex", tabIndex)
                    .addProperty("layoutId", layoutId)
                    .addProperty("promotionTag", false)
                    .addProperty("foodUseNewLogic", channelId == 32)
                    .create()
                val param = RequestBodyCreator().setParams(json).setSourceWay("8").build()
                val result =
                    MallApi.serVice.bffCmsGetCategoryTabsInfo(param)
                // Only the first tab result is examined, the same one handleGoods reads. The
                // coupon merge edits that result's list in place before it is emitted.
                result?.data?.let { list ->
                    if (list.isNotEmpty()) {
                        val tabsResult = list[0]
                        // The channel check uses the channelId returned in the response, not the
                        // one passed in.
                        if (tabsResult.channelId == 32) {
                            mergeSalesroomCouponGoods(tabsResult)
                        }
                    }
                }
                handleGoods(result, refresh)
            } catch (e: Exception) {
                setUiEffect(
                    if (refresh) {
                        MallHealthFoodEffect.ShowEmpty
                    } else {
                        MallHealthFoodEffect.ShowNoMoreData
                    }
                )
            }
        }
    }

    /**
     * Replaces each goods item whose brand-and-merchant pair has a store entry with a copy
     * carrying that store's coupon goods. It returns with the list unchanged when no pair can be
     * built, the city id or union code is empty, the code is not "0", or the call throws.
     */
    private suspend fun mergeSalesroomCouponGoods(tabsResult: CmsTabsResult) {
        @Suppress("UNCHECKED_CAST")
        val goodsList = (tabsResult.pageResult?.list ?: return) as MutableList<GoodsElement>

        val uniqueMerchants = linkedSetOf<String>()
        val merchantList = arrayListOf<Map<String, Int>>()
        for (item in goodsList) {
            // Items whose brand id does not parse as an Int, or that have neither merchantId nor
            // groupId, are skipped; groupId is used when merchantId is null.
            val brandIdInt = item.brand?.id?.toIntOrNull() ?: continue
            val merchantIdInt = item.merchantId ?: item.groupId ?: continue
            // A brand id of 12 with merchant 345 gives the key "12_345". The linked set drops
            // repeated pairs but keeps first-seen order, so each pair is requested once.
            val key = "${brandIdInt}_${merchantIdInt}"
            if (uniqueMerchants.add(key)) {
                merchantList.add(hashMapOf(
                    "brandId" to brandIdInt,
                    "merchantId" to merchantIdInt
                ))
            }
        }
        if (merchantList.isEmpty()) return

        val cityId = MemberInfoManager.getCacheCityInfo()?.cityId?.toString()
        if (cityId.isNullOrEmpty()) return
        val unionCode = UnityShopProvider.getUnityShop()?.mallUnionCode
        if (unionCode.isNullOrEmpty()) return

        val merchantCoupons = hashMapOf<String, ArrayList<*>>()
        try {
            val params = hashMapOf<String, Any>()
            params["platform"] = 1
            params["cityId"] = cityId
            params["union"] = unionCode
            params["unionFlag"] = 1
            params["merchantList"] = merchantList
            params["channelId"] = "32"
            val result = MallApi.serVice.getStoreCouponList(params)
            if (!TextUtils.equals("0", result?.code)) return
            val storeList = result?.data ?: return
            for (store in storeList) {
                val key = "${store.brandId}_${store.merchantId}"
                // A store whose goods field is null maps to an empty list, so matching items still
                // get replaced, with no coupon goods.
                merchantCoupons[key] = store.goods?.map { it.toHealthFoodGood() }?.let { ArrayList(it) } ?: ArrayList<Any>()
            }
            // Items are replaced by index with copies because the matching keys are rebuilt from
            // each item exactly as in the first pass.
            for (i in goodsList.indices) {
                val goods = goodsList[i]
                val brandIdInt = goods.brand?.id?.toIntOrNull() ?: continue
                val merchantIdInt = goods.merchantId ?: goods.groupId ?: continue
                val key = "${brandIdInt}_${merchantIdInt}"
                merchantCoupons[key]?.let {
                    @Suppress("UNCHECKED_CAST")
                    goodsList[i] = goods.copy(goods = it as ArrayList<HealthFoodGood>)
                }
            }
        } catch (e: Exception) {
            // 商家优惠券获取失败不影响主列表展示
        }
    }

    /**
     * Maps a layout response to one effect. A non-"0" code, empty data, a null pageResult or an
     * empty list all give ShowEmpty on refresh and ShowNoMoreData on load-more. Only a non-empty
     * list in the first tab result gives ReplayGoods.
     */
    fun handleGoods(
        result: ResponseX<ArrayList<CmsTabsResult>>?,
        refresh: Boolean
    ) {
        if (TextUtils.equals("0", result?.code)) {
            if (result?.data.isNullOrEmpty()) {
                setUiEffect(
                    if (refresh) {
                        MallHealthFoodEffect.ShowEmpty
                    } else {
                        MallHealthFoodEffect.ShowNoMoreData
                    }
                )
            } else {
                // The non-null assertions hold because the check above has already rejected null
                // or empty data.
                val pageResult = result!!.data!![0].pageResult
                if (pageResult == null) {
                    setUiEffect(
                        if (refresh) {
                            MallHealthFoodEffect.ShowEmpty
                        } else {
                            MallHealthFoodEffect.ShowNoMoreData
                        }
                    )
                } else if (pageResult.list.isNullOrEmpty()) {
                    setUiEffect(
                        if (refresh) {
                            MallHealthFoodEffect.ShowEmpty
                        } else {
                            MallHealthFoodEffect.ShowNoMoreData
                        }
                    )
                } else {
                    // ReplayGoods passes hasNext from the page result unchanged, along with the
                    // list and the refresh flag.
                    setUiEffect(
                        MallHealthFoodEffect.ReplayGoods(
                            pageResult.list,
                            refresh,
                            pageResult.hasNext
                        )
                    )
                }
            }
        } else {
            setUiEffect(
                if (refresh) {
                    MallHealthFoodEffect.ShowEmpty
                } else {
                    MallHealthFoodEffect.ShowNoMoreData
                }
            )
        }
    }
}
