package com.alvito.maxstore.lib.under.model

/**
 * Persisted by MemberInfoManager; a city counts as set only when cityId is non-null.
 */
data class CacheCityModel(
    var cityName : String?=null,
    var cityId : Long? = null
)
