/*
 * Returns the user's cached city to the web page. It reads two caches: a saved area record in
 * MMKV, which fills the nested address, and the member's cached city info, which fills the
 * top-level fields. Only a missing member city makes the call fail; a missing MMKV record just
 * leaves the address fields null.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.LocationAreaAggareaqueryModel
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.CityDetailBean
import com.alvito.maxstore.lib.webview.bean.busicess.CityDetailResponse

/**
 * 获取定位城市信息
 */
class GetCityInfoHandler: IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callbackTag = request.getString("callbackTag")
        // The cached record may be missing, in which case every field of cityDetail stays null.
        val detailCity = MMKVHelper.getInstance().getObject("store_mmkv_key_cache_city_detail_info", LocationAreaAggareaqueryModel::class.java)
        val member = MemberInfoManager.cacheCityInfo
        val cityDetail = CityDetailBean()
        cityDetail.apply {
            cityId = detailCity?.city?.id
            cityName = detailCity?.city?.cityName
            provinceId = detailCity?.province?.provinceId
            provinceName = detailCity?.province?.provinceName
        }
        // The response is filled in before the null check, but it is only sent when member city
        // info exists.
        val response = CityDetailResponse()
        response.apply {
            cityId = member?.cityId
            // Both city and cityName carry the same member city name.
            city = member?.cityName
            cityName = member?.cityName
            address = cityDetail
        }
        // Without member city info the page gets the generic failure for its callback tag, even if
        // the MMKV record exists.
        if (member == null) {
            result.putExtra(
                "response", JSResponseBuilder()
                    .buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)

            return
        }
        result.putExtra(
            "response", JSResponseBuilder().setCallbackTag(callbackTag)
                .setCode(JSResponseCode.SUCCESS.code).setMessage("success")
                .setResponse(response).buildResponse()
        )
        RouterHelper.release(request)
    }
}
