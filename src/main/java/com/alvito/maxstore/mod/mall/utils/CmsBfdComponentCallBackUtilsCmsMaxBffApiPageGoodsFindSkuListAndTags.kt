/*
 * Builds a query map from the cached city and a CMS goods item's category and SPU ids, fetches
 * that item's SKU list, and emits the whole response, or null if the call throws.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>.emitCmsMaxBffApiPageGoodsFindSkuListAndTags(
    item: CmsGoodsList
) {
    try {
        val map = HashMap<String, Any?>()
        // With no cached city the key is still put into the map, holding null.
        map["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        map["categoryId"] = item.categoryId
        map["spuId"] = item.mallSpuId
        map["platform"] = 2
        map["channel"] = 2
        val res = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(map)
        // The response is emitted as is, with no code check, so observers must inspect its code
        // themselves.
        emit(res)
    } catch (err: Exception) {
        emit(null)
    }
}
