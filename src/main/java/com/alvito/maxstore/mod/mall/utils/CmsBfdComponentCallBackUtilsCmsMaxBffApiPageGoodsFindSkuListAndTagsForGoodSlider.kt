/*
 * Runs the same SKU list lookup for a good-slider element: the map carries the cached city id plus
 * the element's category and SPU ids, with platform and channel fixed at 2, and the raw response
 * is emitted, or null when the call throws.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>.emitCmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(
    item: GoodSliderGoodsElement
) {
    try {
        val map = HashMap<String, Any?>()
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["categoryId"] = item.categoryId
        map["spuId"] = item.mallSpuId
        map["platform"] = 2
        map["channel"] = 2
        val res = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(map)
        // No success check happens here, so a failed response still reaches observers.
        emit(res)
    } catch (err: Exception) {
        emit(null)
    }
}
