/*
 * Loads the SKU list and tags for a CMS goods-list item inside a liveData builder. It builds a
 * request map from the cached city id, the item's category id and mall SPU id, and fixed platform
 * and channel values of 2. The full response is emitted without checking its code, or null if the
 * call throws.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

internal suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>?>?>.cmsMaxBffApiPageGoodsFindSkuListAndTags(
    item: CmsGoodsList
) {
    try {
        val map = HashMap<String, Any?>()
        // cityId is null when no city info is cached, which the nullable map values allow.
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["categoryId"] = item.categoryId
        map["spuId"] = item.mallSpuId
        map["platform"] = 2
        map["channel"] = 2

        val responseX = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(map)
        emit(responseX)
    } catch (e: Exception) {
        emit(null)
    }
}
