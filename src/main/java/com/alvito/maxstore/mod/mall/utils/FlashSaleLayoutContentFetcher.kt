/*
 * Loads flash-sale layout content for one CMS component and emits it to a LiveData builder scope,
 * sometimes swapping in a second session's data. The first request uses the given params as they
 * are, and the response is checked step by step: code, data, parsed bean and market list. Any
 * failed check emits null. With one market entry, the first data is emitted. With two or more, a
 * second request is made for the market id of entry 1. If that market appears in the second
 * response, both sessions are stashed in the callback and the second data is emitted; otherwise
 * the first data is emitted.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.callback.CmsComponentFlashSaleOutToInCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentLimitedBuyContentBean
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 限购请求组装逻辑, 异步获取限购数据
 */
internal class FlashSaleLayoutContentFetcher constructor(private val params: JsonObject, private val callBack: CmsComponentFlashSaleOutToInCallBack, private val item: CmsComponentBean) {
    suspend fun invoke(scope: LiveDataScope<Any?>) {
        try {
            val bundle =
                MallApi.serVice.bffBfdCmsGetLayoutContent(params)
            // This runs before any check, so temp data left over from an earlier call is dropped
            // even when this call then emits null.
            callBack.clearMarketListAndGoodsTempData()
            // A null code fails this comparison, so a missing code is treated like an error code.
            if (!TextUtils.equals("200", bundle?.code)) {
                scope.emit(null)
                return
            }
            if (bundle?.data == null) {
                scope.emit(null)
                return
            }
            // The response data is turned into a CmsComponentLimitedBuyContentBean by serializing
            // it to JSON and parsing that JSON back.
            val originData = Gson().toJson(bundle.data)
            if (TextUtils.isEmpty(originData)) {
                scope.emit(null)
                return
            }
            val originDataBean: CmsComponentLimitedBuyContentBean = Gson().fromJson<CmsComponentLimitedBuyContentBean>(
                originData,
                object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.getType()
            )
            if (originDataBean == null) {
                scope.emit(null)
                return
            }
            val originAndGoods = originDataBean.marketListAndGoods
            if (originAndGoods.isNullOrEmpty()) {
                scope.emit(null)
                return
            }
            // With a single session, the first response is emitted as is and nothing is stashed in
            // the callback.
            if (originAndGoods.size == 1) {
                scope.emit(bundle.data)
                return
            }
            if (originAndGoods.size < 2) {
                return
            }
            //第一场弹出暂存一下 第二场可能没有数据 直接换成一场弹出
            //如果有才滚成2场
            val originMarketListAndGoods0 = originAndGoods[0]
            // Only entry 1 is looked up again; entries after index 1 are ignored.
            val originMarketListAndGoods: MarketListAndGoods = originAndGoods[1]
            //发起第二次网络请求
            val secondParams: JsonObject =
                JsonCreator()
                    .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .addProperty("primaryChannel", "1")
                    .addProperty("secondaryChannel", 0)
                    .addProperty("promotionTag", true)
                    .addProperty("layoutId", item.layoutId)
                    .addProperty("platform", "1")
                    .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                    .addProperty("marketId", originMarketListAndGoods.id).addProperty("putChannel", 1)
                    .addProperty("lang", "zh-CN ").create()
            // Unlike the first request, this body is wrapped by RequestBodyCreator with source way
            // "8".
            val secondBody = RequestBodyCreator().setParams(secondParams).setSourceWay("8").build()
            val bundleLeft =
                MallApi.serVice.bffBfdCmsGetLayoutContent(secondBody)
            val leftOriginData = Gson().toJson(bundleLeft?.data)
            // A null or empty second result falls back to the first data, which shows one session.
            // An exception thrown by the second request instead reaches the catch block and emits
            // null.
            if (bundleLeft?.data == null) {
                scope.emit(bundle.data)
                return
            }
            if (TextUtils.isEmpty(leftOriginData)) {
                scope.emit(bundle.data)
                return
            }
            val leftOriginDataBean: CmsComponentLimitedBuyContentBean = Gson().fromJson<CmsComponentLimitedBuyContentBean>(
                leftOriginData,
                object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.getType()
            )
            if (leftOriginDataBean == null) {
                scope.emit(bundle.data)
                return
            }
            val leftOriginAndGoods = leftOriginDataBean.marketListAndGoods
            if (leftOriginAndGoods.isNullOrEmpty()) {
                scope.emit(bundle.data)
                return
            }
            // Example: the first list has ids [A, B]. If the second list contains B, then A from
            // the first list and B from the second list are stashed, in that order.
            for (leftOriginMarketListAndGoods in leftOriginAndGoods) {
                if (originMarketListAndGoods.id == leftOriginMarketListAndGoods.id) {
                    // 两场都暂存, 返回第二次请求的数据
                    callBack.asynMarketListAndGoodsTempData(originMarketListAndGoods0)
                    callBack.asynMarketListAndGoodsTempData(leftOriginMarketListAndGoods)
                    scope.emit(bundleLeft.data)
                    return
                }
            }
            // The second list did not contain the requested market, so nothing is stashed and the
            // first data is emitted.
            scope.emit(bundle.data)
        } catch (e: Exception) {
            // Any exception from either request or from parsing ends with null, even after the
            // first data was valid.
            scope.emit(null)
        }
    }
}
