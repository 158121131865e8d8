/*
 * Returns a flash-sale goods promotion-tag list, which may be null, to the component.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.PromotionTag

/**
 * 闪购商品标签 请求返回的回调
 */
interface CmsComponentFlashSaleQueryGwTradeCallBack {

    fun onResponseQueryGwTradeData(promotionTagList: ArrayList<PromotionTag>?)
}
