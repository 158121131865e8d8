/*
 * Slide image entry pairing a url with link data; only linkObject is mutable.
 */
package com.alvito.maxstore.mod.mall.model

data class MallSlideImageItemBean(val url: String? = null, val link: String? = null, val linkType: Int? = null,var linkObject:Any? = null)
