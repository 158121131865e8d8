/*
 * Loads a tab's paged goods list from a CMS endpoint and adds promotion tags to goods from a
 * second endpoint, reporting results to the view as one-shot effects. Refresh and load-more first
 * set currentPage in the shared UI state, then call cmsTabCMS, which reads that page number when
 * it builds the request, so the state update must come first. Each response goes through
 * handleGoodsCMS, which hides loading and then emits goods, an empty view or a no-more-data
 * signal. A separate event passes goods back in, and their tags are matched by category and goods
 * id before the updated list is emitted.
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
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UCenterIndexSliceVM : XViewModel<UCenterIndexSliceState, UCenterIndexSliceEffect, UCenterIndexSliceEvent>() {
    /**
     * onRefresh sets currentPage to 1 whatever this starting state holds.
     */
    override fun initState() = UCenterIndexSliceState()

    /**
     * 唯一接收UI行为的入口
     */
    override fun process(ev: UCenterIndexSliceEvent) {
       // Refresh and load-more share one request path and differ only in page handling and the
       // refresh flag.
       when(ev){
           is UCenterIndexSliceEvent.OnRefresh -> onRefresh(ev)
           is UCenterIndexSliceEvent.OnLoadMore -> onLoadMore(ev)
           is UCenterIndexSliceEvent.QueryGwTradePromotionTagsV2 -> queryGwTradePromotionTagsV2(ev)
       }

    }

    private fun queryGwTradePromotionTagsV2(ev: UCenterIndexSliceEvent.QueryGwTradePromotionTagsV2) {
        // The goods elements are changed in place later, so the caller's own objects receive the
        // tags.
        val cmsGoodsList: ArrayList<GoodsElement> = ev.result as ArrayList<GoodsElement>
        // Each goods item is cut down to its category id, goods id and goods type for the tag
        // request.
        val jsonCreator = HashMap<String, Any?>()
        jsonCreator["platform"] = 1
        jsonCreator["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val list = arrayListOf<PromotionGoods>()
        for (tempElement in cmsGoodsList) {
            list.add(
                PromotionGoods(
                    categoryId = tempElement.categoryId,
                    goodsId = tempElement.goodsId,
                    goodsType = tempElement.goodsType
                )
            )
        }
        jsonCreator["goodsList"] = list
        jsonCreator["dfLang"] = LanguageUtil.getStaticLanguage()
        viewModelScope.launch {
            try {
                // Only code "0" is handled; any other code or a null response emits no effect.
                val result = UCenterApi.get().queryGwTradePromotionTagsV2ForGoods(jsonCreator)
                var rData = result?.body
                when (result?.code) {
                    "0" -> {
                        rData?.let {
                            // The body is turned back into JSON and parsed as a GoodsPromotionTag
                            // list, so its JSON shape is what matters.
                            val dataString = Gson().toJson(it)
                            if (!TextUtils.isEmpty(dataString)) {
                                val dType: Type =
                                    object : TypeToken<ArrayList<GoodsPromotionTag>>() {}.type
                                val dataList: ArrayList<GoodsPromotionTag> = Gson().fromJson(dataString, dType)
                                val cmsGoodsList_new = arrayListOf<GoodsElement>()
                                // An empty tag list emits nothing, so the view keeps the goods it
                                // already shows.
                                if (dataList.isNotEmpty()) {
                                    // Every goods element is checked against every tag; an element
                                    // with a null category id or goods id never matches, and if
                                    // tags (5, 9, A) and (5, 9, B) both match an element with
                                    // category 5 and goods 9, it ends up with B.
                                    for (tempElement in cmsGoodsList) {
                                        for (tempPromotionGoods in dataList) {
                                            if (tempElement.categoryId != null) {
                                                if (tempElement.categoryId == tempPromotionGoods.categoryId) {
                                                    if (tempElement.goodsId != null) {
                                                        if (tempElement.goodsId == tempPromotionGoods.goodsId) {
                                                            tempElement.promotionTag = tempPromotionGoods
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The new list holds the same changed element objects, and
                                    // ev.refresh tells the view whether to replace or append.
                                    cmsGoodsList_new.addAll(cmsGoodsList)
                                    setUiEffect(UCenterIndexSliceEffect.UpdateGoodsPromotionTags(cmsGoodsList_new,ev.refresh))
                                }

                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // A failure is only logged, and no effect reaches the view.
                e.printStackTrace()
            }

        }
    }

    private fun onLoadMore(ev: UCenterIndexSliceEvent.OnLoadMore) {
        // The page is advanced before the request is built, so if page 3 was shown, page 4 is
        // requested.
        val nextPage = _uiState.value.currentPage + 1
        _uiState.update { state ->state.copy(currentPage =nextPage) }
        cmsTabCMS(ev.layoutId, ev.tabIndex, false, pageCode = ev.pageCode)
    }

    private fun onRefresh(ev: UCenterIndexSliceEvent.OnRefresh) {
        // Reset to the first page before cmsTabCMS reads it.
        _uiState.update { state ->state.copy(currentPage = 1) }
        cmsTabCMS(ev.layoutId, ev.tabIndex, true,  pageCode = ev.pageCode)
    }

    private fun cmsTabCMS(
        layoutId: String?,
        tabIndex: Long,
        refresh: Boolean,
        pageCode: String?
    ) {
        // currentPage is read from the state at this moment, so it reflects the update just made
        // by onRefresh or onLoadMore.
        val json = JsonCreator()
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
        val body = RequestBodyCreator()
            .setParams(json)
            .setSourceWay("8")
            .build()

        // On an exception, a refresh shows the empty view and a load-more shows no more data, both
        // after loading is hidden.
        viewModelScope.launch {
            try {
                val result = UCenterApi.get().bffCmsGetCategoryTabsInfo(body)
                handleGoodsCMS(result, refresh)
            } catch (e: Exception) {
                if (refresh) {
                    setUiEffect(UCenterIndexSliceEffect.HideLoading)
                    setUiEffect(UCenterIndexSliceEffect.ShowEmpty)
                } else {
                    setUiEffect(UCenterIndexSliceEffect.HideLoading)
                    setUiEffect(UCenterIndexSliceEffect.ShowNoMoreData)
                }
            }
        }
    }

    private fun handleGoodsCMS(result: ResponseX<ArrayList<CmsTabsResult>>?,refresh: Boolean) {
        setUiEffect(UCenterIndexSliceEffect.HideLoading)
        // Checks run in order (code not "0", missing or empty data, missing pageResult, empty
        // list), and each one ends in handleEmptyView.
        if (!TextUtils.equals("0", result?.code)) {
            handleEmptyView(refresh)
            return
        }
        if (result?.data == null|| result.data!!.isEmpty()) {
            handleEmptyView(refresh)
            return
        }
        if (result.data!![0].pageResult == null) {
            handleEmptyView(refresh)
            return
        }

        // Only the first CmsTabsResult is used; any further entries are ignored.
        result.data!![0].pageResult?.let { pageResult ->
            if (result.data!![0].pageResult?.list.isNullOrEmpty()) {
                handleEmptyView(refresh)
            } else {
                val replayGoods = UCenterIndexSliceEffect.ReplayGoods(pageResult.list, refresh)
                setUiEffect(replayGoods)
                // On the last page the goods and ShowNoMoreData are both emitted, goods first.
                if (!pageResult.hasNext) {
                    setUiEffect(UCenterIndexSliceEffect.ShowNoMoreData)
                }
            }
        }
    }

    /**
     * A failed refresh leaves nothing to show, so it shows the empty view; a failed load-more
     * keeps the loaded items and shows that no more data exists.
     */
    private fun handleEmptyView(refresh: Boolean) {
        setUiEffect(if (refresh) UCenterIndexSliceEffect.ShowEmpty else UCenterIndexSliceEffect.ShowNoMoreData)
    }
}
