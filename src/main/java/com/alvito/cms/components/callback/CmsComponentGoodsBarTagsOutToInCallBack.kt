/*
 * Returns the goods-bar content after the promotion-tag request; the argument is nullable, so
 * implementers must handle null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean

/**
 * batchGoodsBar 商品标签 请求返回的回调
 */
interface CmsComponentGoodsBarTagsOutToInCallBack {

    fun onResponsePromotionTagsV2ForGoods(
        goodsElementList: CmsComponentGoodsBarContentBean?
    )

}
