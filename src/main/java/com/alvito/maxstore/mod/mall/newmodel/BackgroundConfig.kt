/*
 * Optional background settings: titleName defaults to an empty string, and linkObject is the only
 * mutable, untyped field, so readers must cast it.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class BackgroundConfig(
    val backgroundHeight: Int? = null,
    val backgroundLink: String? = null,
    val linkUrl: String? = null,  //链接地址
    val titleName: String? = "",
    val linkType: Int? = null,
    var linkObject:Any?=null,
)
