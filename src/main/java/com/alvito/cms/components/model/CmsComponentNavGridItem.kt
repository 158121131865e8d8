/*
 * Holds one item's link, image and hot fields; every property is nullable and defaults to null.
 */
package com.alvito.cms.components.model

/**
 * Only HPBanenrNum is a var, so it alone can change after construction.
 */
data class CmsComponentNavGridItem(
//普通跳转类型
    val linkType: String? = null,
    val realLinkType: String? = null,
    val linkObject: CmsComponentNavGridLinkObject? = null,
    val activityRightCategoryConfig: Any? = null,
    val name: String? = null,
    val nameEn: String? = null,
    val linkUrl: String? = null,
//运营位

    val imgMode: String? = null,
    val imgUrl: String? = null,
    val imgAdv: Any? = null,
    val imgMaterial: Any? = null,

//火眼推荐

    //	样式
    val hotMode: String? = null,
    val hotUrl: String? = null,
    val hotAdv: Any? = null,

    var HPBanenrNum: String? = null


)
