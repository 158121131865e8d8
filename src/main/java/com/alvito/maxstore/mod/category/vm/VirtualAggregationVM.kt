/*
 * Backs a goods list screen filtered by category and loaded page by page, and attaches promotion
 * tags to the loaded goods. Events come in through process, which either changes the shared UI
 * state or starts a network call that reports back as a one-shot effect. The state holds the
 * second and third category ids, lastGoodsIndex, pageIndex and isRefresh. The fetch reads all of
 * these when it is called, so isRefresh and pageIndex must be set before
 * GetShoppingGuideGoodsListByCategory is sent. Tagging is a separate round trip: the caller passes
 * the goods it received back in through QueryGwTradePromotionTagsV2.
 */
package com.alvito.maxstore.mod.category.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.netresp.FailureInterceptorImpl
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.category.api.CategoryApi
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore.mod.category.effect.VirtualAggregationEffect
import com.alvito.maxstore.mod.category.effect.VirtualAggregationEvent
import com.alvito.maxstore.mod.category.effect.VirtualAggregationState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VirtualAggregationVM : YViewModel<VirtualAggregationState, VirtualAggregationEffect, VirtualAggregationEvent>() {

    override fun initState(): VirtualAggregationState {
        return VirtualAggregationState()
    }

    /**
     * Update events only copy the state with one changed field. The two query events each start
     * their own coroutine, so two requests can be in flight at once.
     */
    override fun process(ev: VirtualAggregationEvent) {
        when (ev) {
            is VirtualAggregationEvent.GetShoppingGuideGoodsListByCategory -> getShoppingGuideGoodsListByCategory()

            is VirtualAggregationEvent.QueryGwTradePromotionTagsV2 -> queryGwTradePromotionTagsV2(ev)

            is VirtualAggregationEvent.UpdateSecondCategoryIdState -> updateSecondCategoryIdState(ev.secondCategoryId)
            is VirtualAggregationEvent.UpdateThirdCategoryIdState -> updateThirdCategoryIdState(ev.thirdCategoryId)
            is VirtualAggregationEvent.UpdateLastGoodsIndexState -> updateLastGoodsIndexState(ev.lastGoodsIndex)
            is VirtualAggregationEvent.UpdatePageIndexState -> updatePageIndexState()
            is VirtualAggregationEvent.UpdateIsRefreshState -> updateIsRefreshState(ev.isRefresh)
        }
    }

    private fun updateIsRefreshState(isRefresh: Boolean){
        _uiState.update { it.copy(isRefresh = isRefresh) }
    }
    /**
     * Refresh resets the page to 1. Otherwise the page goes up by one, so pageIndex 3 becomes 4.
     * Send UpdateIsRefreshState first, because this reads isRefresh from the current state.
     */
    private fun updatePageIndexState() {
        if(uiState.value.isRefresh){
            _uiState.update { it.copy(pageIndex = 1) }
        }else{
            _uiState.update { it.copy(pageIndex = uiState.value.pageIndex+1) }
        }

    }

    private fun getShoppingGuideGoodsListByCategory() {
        val params = HashMap<String, Any?>()
        // Captured before launch so the effect chosen below matches the request's mode, even if
        // isRefresh changes while the call is in flight.
        val isRefresh = uiState.value.isRefresh

        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        params["secondCategoryId"] = uiState.value.secondCategoryId
        params["thirdCategoryId"] = uiState.value.thirdCategoryId
        params["lastGoodsIndex"] = uiState.value.lastGoodsIndex
        params["pageIndex"] = uiState.value.pageIndex
        // Each request asks for 10 goods. The server is also given lastGoodsIndex to continue
        // from.
        params["pageSize"] = 10

        // A successful response goes to the builder as is. A thrown exception adds a failure
        // interceptor and the exception instead. Either way, process() on the built filter yields
        // the result read below.
        val mBuilder = ResponseXFilter.Builder<ShoppingGuideGoodsListByCategoryBean>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())

        viewModelScope.launch {
            kotlin.runCatching {
                CategoryApi.getCrop().getShoppingGuideGoodsListByCategory(params)
            }.onSuccess {
                mBuilder.setResponse(it)
            }.onFailure {
                mBuilder.setFailureInterceptor(FailureInterceptorImpl())
                mBuilder.setException(it)
            }
            val result = mBuilder.build().process()

            val data = result as ShoppingGuideGoodsListByCategoryBean?
            val goodsList = data?.records

            // A null result or empty records gives ShowEmpty on a refresh and ShoNoMoreData when
            // loading more. Otherwise the goods are sent with the refresh flag, so the receiver
            // can replace or append.
            val effect = if (goodsList.isNullOrEmpty()) {
                if(isRefresh){
                    VirtualAggregationEffect.ShowEmpty
                }else{
                    VirtualAggregationEffect.ShoNoMoreData
                }
            } else {
                VirtualAggregationEffect.ReplyShoppingGuideGoodsListByCategory(isRefresh, goodsList)
            }
            setUiEffect(effect)
        }
    }

    private fun queryGwTradePromotionTagsV2(ev: VirtualAggregationEvent.QueryGwTradePromotionTagsV2) {
        val result = ev.result as ArrayList<ShoppingGuideGoodsListByCategoryData>
        val params = HashMap<String, Any?>()
        params["platform"] = 1
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId


        // Each goods item becomes one PromotionGoods of its secondCategoryId, goodsId and
        // goodsType. A null item gives an entry of nulls.
        var goodsList = ArrayList<PromotionGoods>()
        val setIt: MutableIterator<ShoppingGuideGoodsListByCategoryData?>? = result.iterator()
        while (setIt?.hasNext() == true) {
            val data = setIt.next()

            goodsList.add(PromotionGoods(data?.secondCategoryId, data?.goodsId,data?.goodsType))
        }
        params["goodsList"] = goodsList
        params["dfLang"] = LanguageUtil.getStaticLanguage()

        viewModelScope.launch {
            // Any exception in the call or the parsing is caught here and dropped, and no effect
            // is emitted.
            kotlin.runCatching {
                val data = CategoryApi.getCrop().queryGwTradePromotionTagsV2ForGoods(params)
                // Only code "0" with a body goes further. Any other response ends quietly without
                // an effect.
                if (TextUtils.equals("0", data?.code) && data?.body != null) {
                    // The body is turned back into JSON and parsed as a list of GoodsPromotionTag,
                    // so the tag type is fixed here and not by the API signature.
                    val json = Gson().toJson(data.body)
                    if (!TextUtils.isEmpty(json)) {
                        val listType: Type = object : TypeToken<ArrayList<GoodsPromotionTag>>() {}.type
                        val promotionTagList: ArrayList<GoodsPromotionTag> = Gson().fromJson(json, listType)
                        var resultBeans = ArrayList<ShoppingGuideGoodsListByCategoryData>()
                        // An empty tag list emits nothing, so goods keep whatever tags they
                        // already had.
                        if (!promotionTagList.isNullOrEmpty()) {
                            // attach the tag whose category and goods ids both match each goods item
                            val iterator = result.iterator()
                            // Every goods item is checked against every tag. If two tags match the
                            // same item, the later one in the list wins. An item with no match
                            // keeps its current promotionTag.
                            while (iterator.hasNext()) {
                                val goodsInfoResult = iterator.next()
                                val tagIterator = promotionTagList.iterator()
                                while (tagIterator.hasNext()) {
                                    val tag = tagIterator.next()
                                    if (goodsInfoResult.secondCategoryId != null && goodsInfoResult.secondCategoryId == tag.categoryId
                                        && goodsInfoResult.goodsId != null && goodsInfoResult.goodsId == tag.goodsId
                                    ) {
                                        // This changes the objects the event passed in, so the
                                        // caller's list sees the new tags too.
                                        goodsInfoResult.promotionTag = tag
                                    }
                                }
                            }
                            // The new list holds the same item objects in the same order as the
                            // input.
                            resultBeans.addAll(result)

                            setUiEffect(VirtualAggregationEffect.UpdateGoodsPromotionTags(ev.isRefresh,resultBeans))
                        }
                    }
                }
            }
        }
    }


    private fun updateSecondCategoryIdState(secondCategoryId: String? =null){
        _uiState.update { it.copy(secondCategoryId = secondCategoryId) }
    }
    private fun updateThirdCategoryIdState(thirdCategoryId: String? = null){
        _uiState.update { it.copy(thirdCategoryId = thirdCategoryId) }
    }
    private fun updateLastGoodsIndexState(lastGoodsIndex: String? = null){
        _uiState.update { it.copy(lastGoodsIndex = lastGoodsIndex) }
    }

}
