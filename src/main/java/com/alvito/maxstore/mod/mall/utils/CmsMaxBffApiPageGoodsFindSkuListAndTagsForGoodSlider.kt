/*
 * Builds the same SKU list and tags request for a good-slider element. It reads the category id
 * and mall SPU id from the element and the city id from the member cache, and uses platform and
 * channel 2.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

internal suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>?>?>.cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(
    item: GoodSliderGoodsElement
) {
    try {
        val map = HashMap<String, Any?>()
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["categoryId"] = item.categoryId
        map["spuId"] = item.mallSpuId
        map["platform"] = 2
        map["channel"] = 2

        val responseX = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(map)
        // No code check is made here, so observers get the full ResponseX and must judge success
        // themselves. An exception emits null instead.
        emit(responseX)
    } catch (e: Exception) {
        emit(null)
    }
}
