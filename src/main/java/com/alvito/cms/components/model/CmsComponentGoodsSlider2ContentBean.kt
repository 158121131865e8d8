/*
 * Groups background config, color tags and operation goods; each defaults to null, so an instance
 * needs no arguments.
 */
package com.alvito.cms.components.model

data class CmsComponentGoodsSlider2ContentBean(val backgroundConfig: GoodsSliderBackgroundConfig? = null,
                                               val colorTagList: List<ColorTag>? = null,
                                               /** 商品列表 */
                                               val operationGoods: ArrayList<OperationGood>? = null)
