/*
 * Requests the SKU list and tags for one CMS goods-list item, using the cached city plus the
 * item's category and SPU ids, and emits the raw response, or null if the call throws.
 */
package com.alvito.maxstore.mod.ucenter.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import java.util.ArrayList
import java.util.HashMap

/**
 * 查询商品列表SKU及标签 CMS
 */
suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>.cmsMaxBffApiPageGoodsFindSkuListAndTags(item:CmsGoodsList){
    try {
        HashMap<String, Any?>().apply {
            // When no city info is cached, cityId is put into the map as null.
            put("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
            put("categoryId", item.categoryId)
            put("spuId", item.mallSpuId)
            put("platform", 2)
            put("channel", 2)
        }.let {
            val data = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(it)
            // There is no code check here, so failed responses reach observers unchanged.
            emit(data)
        }
    }catch (e:Exception){
        emit(null)
    }
}
