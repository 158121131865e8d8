/*
 * Holds an immutable set of display values and an optional goods list; every property defaults to
 * null or false, so partial data still builds an instance.
 */
package com.alvito.cms.components.model

/**
 * As a data class it compares and copies by value; only the three Boolean flags are non-null,
 * while imgAdv and list are typed Any.
 */
data class CmsComponentGoodsBarContentBean(
    val actionRow: Int?= null,
    val buttonTitle: String?= null,
    val buttonTitleEn: String?= null,
    val currentPage: Int?= null,
    val defaultRow: Int?= null,
    val formCache: Boolean = false,
    val goods: ArrayList<GoodSliderGoodsElement>?= null,
    val goodsIndex: Int?= null,
    val imgAdv: Any?= null,
    val imgMode: String?= null,
    val imgUrl: String?= null,
    val list: Any?= null,
    val showMore: Boolean = false,
    val showType: Int?= null,
    val hideAddCart: Boolean = false
)
