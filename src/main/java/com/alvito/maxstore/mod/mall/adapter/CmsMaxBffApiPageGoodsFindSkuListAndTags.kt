/*
 * Builds the SKU-list request for one goods element from the cached city id and the item's
 * category and SPU ids, calls the SKU service and emits its response into the LiveData scope; any
 * exception, including a failed cast, ends in a single null emission.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

/**
 * 请求商品SKU列表及标签
 */
internal suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>?>?>.cmsMaxBffApiPageGoodsFindSkuListAndTags(item: GoodsElement){
    try {
        val requestMap = HashMap<String, Any?>()
        requestMap["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        requestMap["categoryId"] = item?.categoryId
        // mallSpuId is used only when spuId is null.
        requestMap["spuId"] = item?.spuId?:item?.mallSpuId
        requestMap["platform"] = 2
        requestMap["channel"] = 2

        val result = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(requestMap)
        @Suppress("UNCHECKED_CAST")
        emit(result as ResponseX<ArrayList<FindSkuListAndTagsBean>?>)

    } catch (e: Exception) {
        emit(null)
    }
}
