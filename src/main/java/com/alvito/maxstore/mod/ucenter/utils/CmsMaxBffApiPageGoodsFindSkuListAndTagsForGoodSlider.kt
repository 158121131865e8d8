/*
 * Runs the same SKU list and tags query as the CmsGoodsList variant, but takes the category and
 * SPU ids from a good-slider element; the whole response is emitted, or null if the call throws.
 */
package com.alvito.maxstore.mod.ucenter.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import java.util.ArrayList
import java.util.HashMap

/**
 * 查询商品列表SKU及标签 GoodSliderGoodsElement
 */
suspend fun LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>.cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item:GoodSliderGoodsElement){
    try {
        HashMap<String, Any?>().apply {
            // cityId is null when no city info is cached.
            put("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
            put("categoryId", item.categoryId)
            put("spuId", item.mallSpuId)
            // platform and channel are fixed at 2 for every request.
            put("platform", 2)
            put("channel", 2)
        }.let {
            val data = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(it)
            emit(data)
        }
    }catch (e:Exception){
        emit(null)
    }
}
