/*
 * Immutable holder for a goods slider's background and link target, with every field nullable and
 * defaulting to null.
 */
package com.alvito.maxstore.mod.mall.model

data class GoodsSliderBackgroundConfig(
    val backgroundHeight: Int? = null,// 商品滑动列表背景高度
    val backgroundLink: String? = null,// 背景图
    val linkObject: GoodsSliderLinkObject? = null,
    val linkType: Int? = null,// 1 H5 2 native
    val linkUrl: String? = null, // 跳转地址
    val titleName: String? = null, //运营位名称
)
