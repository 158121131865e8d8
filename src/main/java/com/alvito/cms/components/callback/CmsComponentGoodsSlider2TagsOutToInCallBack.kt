/*
 * Returns GoodsSlider2 content after the promotion-tag request; the argument is nullable, so
 * implementers must handle null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean

/**
 * GoodsSlider2 商品标签 请求返回的回调
 */
interface CmsComponentGoodsSlider2TagsOutToInCallBack {

    fun onResponsePromotionTagsV2ForGoods(
        goodsElementList: CmsComponentGoodsSlider2ContentBean?
    )

}
