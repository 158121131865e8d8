/*
 * Applies a city change reported by a web page. It parses a CityResponseBean, and when its cityId
 * is positive and differs from the cached city, it saves the new city, syncs the city cookies and
 * posts the new CacheCityModel on the "event_switch_city_key" LiveEventBus channel.
 */
package com.alvito.maxstore.lib.webview.handler

import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.manager.MaxCookiesManager
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.webview.bean.busicess.CityResponseBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * H5切换城市通知
 */
class SwitchCityInfoHandler : IRouterHandler {
    /**
     * A null bean or a cityId of zero or less is ignored.
     */
    override fun handle(request: Request, result: Result) {
        //H5传递过来的数据json
        val jsonStr = request.getString("request")
        val bean =
            LocalJsonUtils.json2bean(jsonStr, CityResponseBean::class.java)
        //进行切换城市通知
        if (bean != null && bean.cityId > 0) {
            //当前缓存的城市信息
            val cacheCityModel = MemberInfoManager.cacheCityInfo

            // With no cached city, isSameCity is false, so the first city reported is always
            // applied; if the cache holds cityId 5 and the page sends 5, nothing happens.
            val isSameCity =
                if (cacheCityModel != null) bean.cityId == cacheCityModel.cityId else false
            if (!isSameCity) {
                // The same CacheCityModel instance is saved to the cache and then posted, so
                // listeners receive exactly what was cached.
                val cityInfo = CacheCityModel(bean.city, bean.cityId)
                //切换了缓存城市
                MemberInfoManager.saveCacheCityInfo(cityInfo)
                // 同步cookie
                MaxCookiesManager.sysCityCookies()
                //通知首页刷新页面
                LiveEventBus.get<CacheCityModel>("event_switch_city_key").post(cityInfo)
            }
        }
    }
}
