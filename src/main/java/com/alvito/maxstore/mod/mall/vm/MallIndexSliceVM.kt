/*
 * Drives a paged goods list for one mall slice and attaches promotion tags to loaded goods. Events
 * enter through process: a refresh sets currentPage to 1 and a load-more adds one to it. One of
 * two request builders, chosen by UnityShopProvider.isGray(), then sends the page request.
 * handleGoods turns the reply into a ReplayGoods effect or an empty or no-more effect. The page
 * counter in _uiState is the shared state, and it is always written before the request coroutine
 * reads it.
 */
package com.alvito.maxstore.mod.mall.vm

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
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MallIndexSliceVM :
    XViewModel<MallIndexSliceState, MallIndexSliceEffect, MallIndexSliceEvent>() {

    override fun initState(): MallIndexSliceState = MallIndexSliceState()

    override fun process(ev: MallIndexSliceEvent) {
        when (ev) {
            is MallIndexSliceEvent.FetchGoods -> onRefresh(MallIndexSliceEvent.OnRefresh(ev.tabIndex, ev.layoutId))
            is MallIndexSliceEvent.OnRefresh -> onRefresh(ev)
            is MallIndexSliceEvent.OnLoadMore -> onLoadMore(ev)
            is MallIndexSliceEvent.QueryGwTradePromotionTagsV2 -> queryGwTradePromotionTagsV2(ev)
        }
    }

    /**
     * 获取组成促销标签
     */
    private fun queryGwTradePromotionTagsV2(ev: MallIndexSliceEvent.QueryGwTradePromotionTagsV2) {
        val data = ev.result
        // The goods passed in are the same objects that later get their promotionTag set, so the
        // caller's list is updated in place.
        val spus = data as ArrayList<GoodsElement>
        val params = hashMapOf<String, Any?>()
        params["platform"] = 1
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val goodsList = arrayListOf<PromotionGoods>()
        for (i in spus) {
            // Only category id, goods id and goods type of each item go into the request.
            goodsList.add(PromotionGoods(i.categoryId, i.goodsId, i.goodsType))
        }
        params["goodsList"] = goodsList
        params["dfLang"] = LanguageUtil.getStaticLanguage()
        viewModelScope.launch {
            try {
                val response = MallApi.serVice.queryGwTradePromotionTagsV2ForGoods(params)
                // Only code "0" with a non-null body goes on. Any other code, a null response or a
                // thrown error ends without an effect, and the goods keep their previous tags.
                if (TextUtils.equals("0", response?.code)) {
                    if (response?.body != null) {
                        // The untyped body is serialized and parsed again with a TypeToken to get
                        // a typed list of GoodsPromotionTag.
                        val jsonString = Gson().toJson(response.body)
                        if (!TextUtils.isEmpty(jsonString)) {
                            val type = object :
                                TypeToken<ArrayList<GoodsPromotionTag>>() {}.type
                            val tags: ArrayList<GoodsPromotionTag> =
                                Gson().fromJson(jsonString, type)
                            val commodities = arrayListOf<GoodsElement>()
                            // An empty tag list emits nothing, so no update reaches the UI in that
                            // case.
                            if (tags.isNotEmpty()) {
                                spus.forEach {
                                    tags.forEach { tag ->
                                        if (it.categoryId != null && it.categoryId == tag.categoryId && it.goodsId != null && it.goodsId == tag.goodsId) {
                                            it.promotionTag = tag
                                        }
                                    }
                                }
                                // Every goods item is emitted, tagged or not. ev.refresh is passed
                                // back unchanged in the effect.
                                commodities.addAll(spus)
                                setUiEffect(
                                    MallIndexSliceEffect.UpdateGoodsPromotionTags(
                                        commodities,
                                        ev.refresh
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    private fun onLoadMore(ev: MallIndexSliceEvent.OnLoadMore) {
        // The old page is read first and then the next is stored. For example, page 3 becomes 4,
        // and the request then sends 4.
        val page = _uiState.value.currentPage
        _uiState.update {
            it.copy(currentPage = page + 1)
        }
        // The flag picks the endpoint. Both paths share the same currentPage and pass refresh as
        // false.
        if (UnityShopProvider.isGray()) {
            cmsBfdMaxbffapiPageGetLayoutContent(
                layoutId = ev.layoutId,
                tabIndex = ev.tabIndex,
                refresh = false
            )
        } else {
            cmsMaxbffapiPageGetLayoutContent(
                layoutId = ev.layoutId,
                tabIndex = ev.tabIndex,
                refresh = false
            )
        }

    }

    private fun onRefresh(ev: MallIndexSliceEvent.OnRefresh) {
        // The reset happens before the request is built, so a refresh always asks for page 1.
        _uiState.update {
            it.copy(currentPage = 1)
        }
        if (UnityShopProvider.isGray()) {
            cmsBfdMaxbffapiPageGetLayoutContent(
                layoutId = ev.layoutId,
                tabIndex = ev.tabIndex,
                refresh = true
            )
        } else {
            cmsMaxbffapiPageGetLayoutContent(
                layoutId = ev.layoutId,
                tabIndex = ev.tabIndex,
                refresh = true
            )
        }
    }

    private fun cmsMaxbffapiPageGetLayoutContent(
        layoutId: String?,
        tabIndex: Long,
        refresh: Boolean
    ) {
        viewModelScope.launch {
            try {
                // currentPage is read from state inside the coroutine rather than passed in, so it
                // reflects the update that onRefresh or onLoadMore made before launching.
                val params = JsonCreator()
                    .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                    .addProperty("lang", "zh-CN ")
                    .addProperty("primaryChannel", "1")
                    .addProperty("currentPage", _uiState.value.currentPage)
                    .addProperty("platform", "2")
                    .addProperty("pageSize", "20")
                    .addProperty("tabIndex", tabIndex)
                    .addProperty("layoutId", layoutId)
                    .addProperty("promotionTag", true)
                    .create()
                val requestBody = RequestBodyCreator()
                    .setParams(params)
                    .build()
                val response =
                    MallApi.serVice.cmsMaxbffapiPageGetLayoutContent(requestBody)
                handleGoods(response, refresh)
            } catch (_: Exception) {
                // Any exception becomes ShowEmpty on refresh or ShowNoMoreData on load-more. The
                // page counter was already advanced and is not rolled back.
                setUiEffect(
                    if (refresh) MallIndexSliceEffect.ShowEmpty else MallIndexSliceEffect.ShowNoMoreData
                )
            }
        }

    }

    private fun cmsBfdMaxbffapiPageGetLayoutContent(
        layoutId: String?,
        tabIndex: Long,
        refresh: Boolean
    ) {
        viewModelScope.launch {
            try {
                val params = JsonCreator()
                    .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                    .addProperty("lang", "zh-CN ")
                    .addProperty("primaryChannel", "1")
                    .addProperty("currentPage", _uiState.value.currentPage)
                    .addProperty("platform", "2")
                    .addProperty("pageSize", "20")
                    .addProperty("tabIndex", tabIndex)
                    .addProperty("layoutId", layoutId)
                    .addProperty("promotionTag", false)
                    .addProperty("lang", "zh-CN")
                    .create()
                // Only this path sets the source way on the request body.
                val requestBody = RequestBodyCreator()
                    .setParams(params)
                    .setSourceWay("8")
                    .build()
                // The reply has the same ResponseX<ArrayList<CmsTabsResult>> shape, so it shares
                // handleGoods with the other path.
                val response = MallApi.serVice.bffCmsGetCategoryTabsInfo(requestBody)
                handleGoods(response, refresh)
            } catch (_: Exception) {
                setUiEffect(
                    if (refresh) MallIndexSliceEffect.ShowEmpty else MallIndexSliceEffect.ShowNoMoreData
                )
            }
        }
    }

    private fun handleGoods(
        response: ResponseX<ArrayList<CmsTabsResult>>?,
        refresh: Boolean
    ) {
        // Only the first element of data is used. Any further CmsTabsResult entries are ignored.
        if (TextUtils.equals("0", response?.code)) {
            // Three checks run in order: empty data, null pageResult, then empty list. Each
            // returns early with the same refresh-dependent effect, so past this point the list is
            // non-empty.
            if (response?.data.isNullOrEmpty()) {
                setUiEffect(
                    if (refresh) MallIndexSliceEffect.ShowEmpty else MallIndexSliceEffect.ShowNoMoreData
                )
                return
            }
            if (response!!.data!![0].pageResult == null) {
                setUiEffect(
                    if (refresh) MallIndexSliceEffect.ShowEmpty else MallIndexSliceEffect.ShowNoMoreData
                )
                return
            }
            if (response.data!![0].pageResult?.list.isNullOrEmpty()) {
                setUiEffect(
                    if (refresh) MallIndexSliceEffect.ShowEmpty else MallIndexSliceEffect.ShowNoMoreData
                )
                return
            }
            // hasNext and list are taken together from the first pageResult, which the earlier
            // checks have made non-null.
            val spu = response.data!![0].pageResult!!.let {
                Pair(it.hasNext, it.list)
            }

            // hasMore comes straight from the server's hasNext, so the UI learns whether another
            // load-more can follow.
            setUiEffect(
                MallIndexSliceEffect.ReplayGoods(
                    result = spu.second,
                    refresh = refresh,
                    hasMore = spu.first
                )
            )
        } else {
            // A non-"0" code maps to the same effects as an empty result: ShowEmpty on refresh and
            // ShowNoMoreData on load-more.
            if (refresh) {
                setUiEffect(MallIndexSliceEffect.ShowEmpty)
            } else {
                setUiEffect(MallIndexSliceEffect.ShowNoMoreData)
            }
        }
    }
}
