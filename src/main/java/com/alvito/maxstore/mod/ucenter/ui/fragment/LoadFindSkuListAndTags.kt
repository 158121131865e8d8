/*
 * Requests the sku list and tags for one goods element, keyed by the cached city, its category and
 * its spu, and emits the response, or null when the call throws.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

internal suspend inline fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>.loadFindSkuListAndTags(
    item: GoodsElement
) {
    try {
        val params = HashMap<String, Any?>()
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        params["categoryId"] = item.categoryId
        // mallSpuId is used only when spuId is null.
        params["spuId"] = item.spuId ?: item.mallSpuId
        // Both platform and channel are always sent as the integer 2.
        params["platform"] = 2
        params["channel"] = 2
        val api = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(params)
        emit(api)
    } catch (e: Exception) {
        emit(null)
    }
}
