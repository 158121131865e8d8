/*
 * Groups a floor's mode and banner height strings with two lists, one of
 * NewCmsSeascapeFloorConfigData and one of FrontListItem; every field defaults to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSeascapeFloorConfig(
    val frontMode: String? = null,
    val bannerHeight: String? = null,
    val list: ArrayList<NewCmsSeascapeFloorConfigData>? = null,
    val frontList:ArrayList<FrontListItem>? = null
)
