/*
 * Fetches address info for the member's cached city from the SKU service and emits the response
 * into a LiveData builder scope, emitting null instead whenever an exception is raised.
 */
package com.alvito.maxstore.mod.category.adapter

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

internal class CityAddressInfoFetcher {

    suspend fun load(scope: LiveDataScope<ResponseX<GetNewCityAddressInfoBean>?>) {
        try {
            val param = HashMap<String, Any?>()
            // With no cached city info the request goes out with a null cityId.
            param["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
            val body = SkuApi.serVice.positionExternalGetCityAddressInfo(param)

            scope.emit(body)
        } catch (e: Exception) {
            scope.emit(null)
        }
    }

}
