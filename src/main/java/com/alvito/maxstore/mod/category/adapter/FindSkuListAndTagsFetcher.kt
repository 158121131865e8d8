/*
 * Requests the SKU list and tags for one category item's spu and second-level category, scoped to
 * the cached city, and emits the service response into a LiveData builder scope. Any exception
 * leads to a null emission instead.
 */
package com.alvito.maxstore.mod.category.adapter

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

internal class FindSkuListAndTagsFetcher(
    private val item: ShoppingGuideGoodsListByCategoryData
) {

    suspend fun load(scope: LiveDataScope<ResponseX<ArrayList<FindSkuListAndTagsBean>>?>) {
        try {
            val param = HashMap<String, Any?>()
            param["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
            param["categoryId"] = item.secondCategoryId
            param["spuId"] = item.spuId
            // Platform and channel are fixed values here and do not vary with the item or city.
            param["platform"] = 2
            param["channel"] = 2
            val body = SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(param)

            scope.emit(body)
        } catch (e: Exception) {
            scope.emit(null)
        }
    }

}
