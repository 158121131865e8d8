/*
 * Wraps one optional page code, null by default, nested in GoodsSliderBackgroundConfig as its
 * linkObject.
 */
package com.alvito.maxstore.mod.mall.model

data class GoodsSliderLinkObject( // 商品滑动列表背景
    val pageCode: String? = null,
)
