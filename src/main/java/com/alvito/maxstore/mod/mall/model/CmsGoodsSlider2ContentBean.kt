/*
 * Groups a slider's background config, color tags and operation goods; each defaults to null.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsGoodsSlider2ContentBean(
    val backgroundConfig: GoodsSliderBackgroundConfig? = null,
    val colorTagList: List<ColorTag>? = null,
    val operationGoods: ArrayList<OperationGood>? = null
)
