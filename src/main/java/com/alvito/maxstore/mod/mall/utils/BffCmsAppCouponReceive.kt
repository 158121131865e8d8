/*
 * Sends a request to receive one coupon, identified by its mktId, and emits the raw response into
 * the LiveData scope. Token and city id are read from MemberInfoManager, so they may be null when
 * no member or city is cached. Any exception during building or the call emits null instead.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope

import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi

suspend fun LiveDataScope<ResponseX<CmsCouponItem>?>.bffCmsAppCouponReceive(mktId: Int) {
    try {
        val jsonObject = JsonCreator().addProperty("mktId", mktId)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .addProperty("putChannel", "1").addProperty("platform", "2")
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId).create()
        val requestBody = RequestBodyCreator().setParams(jsonObject).build()
        val response =
            MallApi.serVice.bffCmsBfdAppCouponReceive(requestBody)
        emit(response)
    } catch (e: Exception) {
        emit(null)
    }
}
