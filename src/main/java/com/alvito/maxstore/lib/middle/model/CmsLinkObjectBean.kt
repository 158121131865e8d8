/*
 * Link target data in which every field defaults to null except primitive, which defaults to
 * false, so an instance can be built with no arguments.
 */
package com.alvito.maxstore.lib.middle.model

data class CmsLinkObjectBean(
    val channelId: Int? = null,
    val primitive: Boolean = false,
    val path: String? = null,
    val domain: String? = null,
    val goodsType: Int? = null,
    val merchantSkuId: String? = null,
    val frontCategoryId: String? = null,
    val primaryCategoryId: String? = null,
    val secondaryCategoryId: String? = null,
    val adsId: String? = null,
    val pageCode: String? = null,
    val couponId: String? = null,
    val manageBrandId: String? = null
) {
}
