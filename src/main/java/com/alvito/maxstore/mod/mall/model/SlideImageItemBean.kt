/*
 * Describes one slide's image and link; every field defaults to null, and only linkObject can be
 * reassigned.
 */
package com.alvito.maxstore.mod.mall.model

data class SlideImageItemBean(
    val imgUrl:String?=null,
    val linkUrl:String?=null,
    val linkType:Int? = null,
    var linkObject :Any?=null
)
