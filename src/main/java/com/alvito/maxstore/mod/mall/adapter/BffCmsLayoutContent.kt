/*
 * Fetches CMS layout content, decodes it into a limited-buy content bean and emits exactly one
 * result into the calling LiveData scope. When the layout lists several markets, it makes a second
 * request keyed on the second market's id. A match in that second response records a
 * first-market/matched-market pair in the delegate's marketListAndGoodsTemp, which callers read
 * after the emitted value arrives. Any non-match emits the first response instead.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentLimitedBuyContentBean
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 根据 CMS 的 content/layout，处理多数据源场景下的 marketListAndGoods 合并逻辑：
 *  - list.size == 1 -> 直接使用首个 BFF 返回
 *  - list.size >= 2 -> 以第二项的 id 作为 marketId 再次请求；若第二次返回中存在相同 id，
 *    则将第一项与匹配项写入委托的 marketListAndGoodsTemp，并返回第二次的结果
 *  - 其他情况 -> 回到第一个返回结果
 *  - 请求失败或数据为空 -> 返回 null
 * 该函数只负责数据组装，最终通过 LiveDataScope.emit 返回给上层。
 */
internal suspend fun LiveDataScope<Any?>.loadBffCmsLayoutContent(
    params: JsonObject,
    delegate: MallFlashSaleDelegate,
    item: CmsComponentBean
) {
    // Any exception from either request or from Gson parsing is caught and turned into emit(null).
    try {
        val data = MallApi.serVice.maxBffCmsGetLayoutContent(params)
        // The delegate list is reset after every first request, so a pair from an earlier call
        // never survives a failure or a non-match.
        delegate.marketListAndGoodsTemp.clear()
        if (!TextUtils.equals("200", data?.code)) {
            return emit(null)
        }
        val responseData = data?.data ?: return emit(null)
        // The untyped response data is round-tripped through JSON text so Gson can map it onto the
        // typed bean.
        val js: String = Gson().toJson(responseData)
        if (TextUtils.isEmpty(js)) {
            return emit(null)
        }
        val type = object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.type
        val dataRaw: CmsComponentLimitedBuyContentBean = Gson().fromJson(js, type)
        if (dataRaw !is CmsComponentLimitedBuyContentBean) {
            return emit(null)
        }
        val list = dataRaw.marketListAndGoods
        if (list.isNullOrEmpty()) {
            return emit(null)
        }
        if (list.size == 1) {
            return emit(responseData)
        }
        if (list.size < 2) {
            return
        }
        // Example: with market ids [A, B, C], param2 is A and the second request is sent with
        // marketId=B.
        val param2 = list[0]
        val param = list[1]
        val jsonObject = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("primaryChannel", "1")
            .addProperty("secondaryChannel", 0)
            .addProperty("promotionTag", true)
            .addProperty("layoutId", item.layoutId)
            .addProperty("platform", "1")
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("marketId", param.id)
            .addProperty("putChannel", 1).create()
        val bodyRequest = RequestBodyCreator().setParams(jsonObject).build()
        val data2 = MallApi.serVice.maxBffCmsGetLayoutContent(bodyRequest)
        val responseData2 = data2?.data
        // Only a non-null data body is checked here; the second response's code is not compared
        // with "200".
        if (responseData2 != null) {
            val js2 = Gson().toJson(responseData2)
            if (TextUtils.isEmpty(js2)) {
                return emit(responseData)
            }
            val type2 = object : TypeToken<CmsComponentLimitedBuyContentBean>() {}.type
            val dataRaw2: CmsComponentLimitedBuyContentBean = Gson().fromJson(js2, type2)
            if (dataRaw2 !is CmsComponentLimitedBuyContentBean) {
                return emit(responseData)
            }
            val list2 = dataRaw2.marketListAndGoods
            if (list2.isNullOrEmpty()) {
                return emit(responseData)
            }
            // The first entry whose id equals the requested market wins. The temp list then holds
            // exactly two items: list[0] followed by the matched entry.
            for (temp in list2) {
                if (param.id == temp.id) {
                    delegate.marketListAndGoodsTemp.add(param2)
                    delegate.marketListAndGoodsTemp.add(temp)
                    return emit(responseData2)
                }
            }
        }
        // This is reached when the second response has no data or contains no matching id.
        emit(responseData)
    } catch (e: Exception) {
        emit(null)
    }
}
