/*
 * Loads a paged goods list for a CMS tab and, on a separate event, adds promotion tags to goods
 * the UI already holds. A refresh can pass through up to three network steps: a city lookup for
 * the given coordinates, then the cached city's address info, whose coordinates replace the
 * event's, and finally the tab request. If a step fails it falls back to a plain refresh with the
 * event's own coordinates. The state's currentPage is shared: refresh sets it to 1 and load more
 * increments it. cmsTabCMS reads currentPage while building the request, so each state update must
 * come before that call. Results and failures reach the UI only as effects, never as list data in
 * state.
 */
package com.alvito.maxstore.mod.ucenter.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.bean.LocationCityBean
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UCenterHealthFoodVM :
    XViewModel<UCenterHealthFoodState, UCenterHealthFoodEffect, UCenterHealthFoodEvent>() {
    override fun initState(): UCenterHealthFoodState {
        return UCenterHealthFoodState()
    }

    /**
     * For OnRefresh, hasWaitLocation is checked before hasGetCityCenterPoint. With both set, the
     * location lookup runs first, and it can still reach the address-info step through
     * replyLocationCity.
     */
    override fun process(ev: UCenterHealthFoodEvent) {
        when (ev) {
            is UCenterHealthFoodEvent.OnRefresh -> {
                if (ev.hasWaitLocation) {
                    queryLocationCity(ev)
                } else if (ev.hasGetCityCenterPoint) {
                    positionExternalGetCityAddressInfo(ev)
                } else {
                    onRefresh(ev)
                }
            }

            is UCenterHealthFoodEvent.OnLoadMore -> {
                onLoadMore(ev)
            }

            is UCenterHealthFoodEvent.QueryGwTradePromotionTagsV2 -> {
                queryGwTradePromotionTagsV2(ev)
            }
        }
    }

    /**
     * Any non-success code or exception is passed on as null data. replyLocationCity then handles
     * null the same way as a city different from the cached one.
     */
    private fun queryLocationCity(ev: UCenterHealthFoodEvent.OnRefresh) {
        viewModelScope.launch {
            try {
                // 获取当前定位城市,然后取程序当前的城市.判断是否是定位城市.
                val params = HashMap<String, Any?>()
                params["latitude"] = ev.latitude
                params["longitude"] = ev.longitude
                val result =
                    UCenterApi.get().getCurrentCity(params)
                // Three codes count as success here, while handleGoodsCMS accepts only "0".
                val isSuccess = TextUtils.equals("0", result?.code)
                        || TextUtils.equals("BFF000000", result?.code)
                        || TextUtils.equals("DSG000000", result?.code)
                if (isSuccess) {
                    replyLocationCity(ev, result?.data)
                } else {
                    replyLocationCity(ev, null)
                }
            } catch (e: Exception) {
                replyLocationCity(ev, null)
            }
        }
    }

    /**
     * When data is null, locationCityId is null, so a non-null cached cityId never matches and the
     * address-info step follows. If the cached city info is also null, both sides are null and
     * compare equal, so a plain refresh runs.
     */
    private fun replyLocationCity(ev: UCenterHealthFoodEvent.OnRefresh, data: LocationCityBean?) {
        // 定位城市id,当前城市Id...
        val locationCityId = data?.currentCityId
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        if (locationCityId != cacheCityInfo?.cityId) {
            // 不是当前城市，跳过更新.去到临时地址的列表.
            positionExternalGetCityAddressInfo(ev)
        } else {
            onRefresh(ev)
        }
    }

    /**
     * Requests address info for the cached city with needPoi set, then loads the tab using the
     * returned latitude and longitude instead of the event's. A non-success code, null data, an
     * empty JSON string or an exception each fall back to onRefresh with the event's coordinates.
     */
    private fun positionExternalGetCityAddressInfo(ev: UCenterHealthFoodEvent.OnRefresh) {
        val params = HashMap<String, Any?>()
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        params["cityId"] = cacheCityInfo?.cityId
        params["needPoi"] = true
        viewModelScope.launch {
            try {
                val result =
                    UCenterApi.get().positionExternalGetCityAddressInfo(params)
                val isSuccess = TextUtils.equals("0", result?.code)
                        || TextUtils.equals("BFF000000", result?.code)
                        || TextUtils.equals("DSG000000", result?.code)
                if (isSuccess) {
                    if (result?.data != null) {
                        // Serializing and re-parsing with Gson turns the untyped response data
                        // into a GetNewCityAddressInfoBean.
                        val json = Gson().toJson(result?.data)
                        if (!TextUtils.isEmpty(json)) {
                            val type =
                                object :
                                    TypeToken<GetNewCityAddressInfoBean>() {}.type
                            val data =
                                Gson().fromJson<GetNewCityAddressInfoBean>(
                                    json,
                                    type
                                )
                            // The page is reset before cmsTabCMS because the request body copies
                            // currentPage at build time.
                            _uiState.update {
                                it.copy(currentPage = 1)
                            }
                            cmsTabCMS(
                                layoutId = ev.layoutId,
                                tabIndex = ev.tabIndex,
                                latitude = data.latitude,
                                longitude = data.longitude,
                                refresh = true,
                                pageCode = ev.pageCode
                            )
                        } else {
                            onRefresh(ev)
                        }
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

    /**
     * The next page number is computed from the current state, for example 3 becomes 4, and is
     * stored before the request is built. The request therefore asks for page 4.
     */
    private fun onLoadMore(ev: UCenterHealthFoodEvent.OnLoadMore) {
        val currentPage = _uiState.value.currentPage
        _uiState.update {
            it.copy(currentPage = currentPage + 1)
        }
        cmsTabCMS(
            layoutId = ev.layoutId,
            tabIndex = ev.tabIndex,
            latitude = ev.latitude,
            longitude = ev.longitude,
            refresh = false,
            pageCode = ev.pageCode
        )
    }

    /**
     * Resets paging to the first page and requests it with the event's coordinates. The true
     * refresh flag makes empty or failed results show the empty view rather than the no-more-data
     * footer.
     */
    private fun onRefresh(ev: UCenterHealthFoodEvent.OnRefresh) {
        _uiState.update {
            it.copy(currentPage = 1)
        }
        cmsTabCMS(
            layoutId = ev.layoutId,
            tabIndex = ev.tabIndex,
            latitude = ev.latitude,
            longitude = ev.longitude,
            refresh = true,
            pageCode = ev.pageCode
        )
    }

    /**
     * Builds a JSON body from the cached city id, the coordinates, the current page and fixed
     * values such as a page size of 20. It then posts the body on the view-model scope. The
     * refresh flag only decides how empty or failed results are shown.
     */
    private fun cmsTabCMS(
        layoutId: String?,
        tabIndex: Long,
        latitude: String?,
        longitude: String?,
        refresh: Boolean,
        pageCode: String?,
    ) {
        val creator = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("latitude", latitude)
            .addProperty("longitude", longitude)
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("lang", "zh-CN ")
            .addProperty("primaryChannel", "1")
            .addProperty("currentPage", _uiState.value.currentPage)
            .addProperty("platform", "2")
            .addProperty("pageSize", "20")
            .addProperty("tabIndex", tabIndex)
            .addProperty("layoutId", layoutId)
            .addProperty("promotionTag", false).create()
        // Wraps the JSON into the request body together with the source-way value.
        val params = RequestBodyCreator()
            .setParams(creator)
            .setSourceWay("8")
            .build()
        viewModelScope.launch {
            try {
                val result = UCenterApi.get().bffCmsGetCategoryTabsInfo(params)
                handleGoodsCMS(result, refresh)
            } catch (e: Exception) {
                // If an exception occurs, loading is hidden. On a refresh the empty view is shown;
                // on load more the no-more-data footer is shown.
                if (refresh) {
                    setUiEffect(UCenterHealthFoodEffect.HideLoading)
                    setUiEffect(UCenterHealthFoodEffect.ShowEmpty)
                } else {
                    setUiEffect(UCenterHealthFoodEffect.HideLoading)
                    setUiEffect(UCenterHealthFoodEffect.ShowNoMoreData)
                }
            }
        }
    }

    /**
     * Loading is always hidden first. A code other than "0", null or empty data, a null pageResult
     * or an empty list all go to handleEmptyView. Only the first tab result is read.
     */
    private fun handleGoodsCMS(
        result: ResponseX<ArrayList<CmsTabsResult>>?,
        refresh: Boolean
    ) {
        setUiEffect(UCenterHealthFoodEffect.HideLoading)
        if (!TextUtils.equals("0", result?.code)) {
            handleEmptyView(refresh)
            return
        }
        val cmsTabsResults = result?.data
        if (cmsTabsResults == null || cmsTabsResults.isEmpty()) {
            handleEmptyView(refresh)
            return
        }
        val pageResult = cmsTabsResults[0].pageResult
        if (null == pageResult) {
            handleEmptyView(refresh)
            return
        }
        val data = pageResult.list
        //无数据
        if (null == data || data.size <= 0) {
            handleEmptyView(refresh)
            return
        }
        // For example, a refresh that returns 20 goods with hasNext false sends ReplayGoods with
        // refresh true and then ShowNoMoreData.
        setUiEffect(
            UCenterHealthFoodEffect.ReplayGoods(
                result = data,
                refresh = refresh
            )
        )
        if (!pageResult.hasNext) {
            setUiEffect(UCenterHealthFoodEffect.ShowNoMoreData)
        }
    }

    /**
     * Sends the platform, the cached city id, the language and a category, goods id and type entry
     * for each element of the event's list. The tags that come back are written onto those same
     * GoodsElement objects.
     */
    private fun queryGwTradePromotionTagsV2(ev: UCenterHealthFoodEvent.QueryGwTradePromotionTagsV2) {
        val data = ev.result as ArrayList<GoodsElement>
        val params = HashMap<String, Any?>()
        params["platform"] = 1
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        params["cityId"] = cacheCityInfo?.cityId
        val goodsList = ArrayList<PromotionGoods>()
        data.forEach {
            goodsList.add(
                PromotionGoods(
                    categoryId = it.categoryId,
                    goodsId = it.goodsId,
                    goodsType = it.goodsType,
                )
            )
        }
        params["goodsList"] = goodsList
        params["dfLang"] = LanguageUtil.getStaticLanguage()
        viewModelScope.launch {
            //如果查询促销标签出错不影响商品正常显示
            try {
                val result =
                    UCenterApi.get()
                        .queryGwTradePromotionTagsV2ForGoods(params)
                val isSuccess = TextUtils.equals("0", result?.code)
                // This response is read from body, not data, and only "0" counts as success.
                if (isSuccess && result?.body != null) {
                    val json = Gson().toJson(result?.body)
                    if (!TextUtils.isEmpty(json)) {
                        val type =
                            object : TypeToken<ArrayList<GoodsPromotionTag>>() {}.type
                        val promotionTags =
                            Gson().fromJson<ArrayList<GoodsPromotionTag>>(json, type)
                        // The effect gets a new list that holds the same updated element objects.
                        val listAllGoods = ArrayList<GoodsElement>()
                        // If the response has no tags, no effect is sent and the goods keep their
                        // earlier tags.
                        if (promotionTags.isNotEmpty()) {
                            //比对categoryId，goodsId;
                            data.forEach {
                                // Each good is checked against every tag by categoryId and
                                // goodsId. If several tags match one good, the last match is kept.
                                // A good with no match keeps its existing promotionTag.
                                for (goodsPromotionTag in promotionTags) {
                                    if (it.categoryId == goodsPromotionTag.categoryId &&
                                        it.goodsId == goodsPromotionTag.goodsId
                                    ) {
                                        //更新当前最新的促销标签
                                        it.promotionTag = goodsPromotionTag
                                    }
                                }
                            }
                            listAllGoods.addAll(data)
                            setUiEffect(
                                UCenterHealthFoodEffect.UpdateGoodsPromotionTags(
                                    result = listAllGoods,
                                    refresh = ev.refresh
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chooses the empty-result effect by mode: a refresh shows the empty view, and a load more
     * shows the no-more-data footer.
     */
    private fun handleEmptyView(refresh: Boolean) {
        if (refresh) {
            setUiEffect(UCenterHealthFoodEffect.ShowEmpty)
        } else {
            setUiEffect(UCenterHealthFoodEffect.ShowNoMoreData)
        }
    }
}
