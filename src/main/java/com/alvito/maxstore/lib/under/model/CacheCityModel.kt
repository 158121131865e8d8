package com.alvito.maxstore.lib.under.model

/**
 * Persisted by MemberInfoManager; a city counts as set only when cityId is non-null.
 */
data class CacheCityModel(
    var cityName : String?=null,
    var cityId : Long? = null,
    // the city's coordinates, when the place it was chosen from gave them
    var longitude : Double? = null,
    var latitude : Double? = null
)
