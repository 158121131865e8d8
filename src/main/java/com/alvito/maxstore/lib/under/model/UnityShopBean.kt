package com.alvito.maxstore.lib.under.model

import java.util.ArrayList

/**
 * 接口返回
 */
data class UnityShopBean(
        var mallGrayScale: Int? = null,          // 流量占比
        var mallSource: Int? = null,             // 接入方式
        var mallUnionId: Long? = null,         // 渠道id
        var mallUnionCode: String? = null,       // 渠道编码
        var mallClintId: Long? = null,        // 渠道clintId
        var accessDomain: String? = null,     // h5域名
        var cookieList: ArrayList<UnityShopCookieBean>? = null,        // cookie列表
        var productType: String? = null,    // 站点类型
)
