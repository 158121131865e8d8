/*
 * Describes one floor entry as an image URL plus several link fields, all nullable and defaulting
 * to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSeascapeFloorConfigData(
    val imgUrl: String? = null,
    val link: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null
)
