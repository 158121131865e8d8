/*
 * Returns the goods list after a promotion tag query for a seascape floor; the list may be null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.GoodsElement
import java.util.ArrayList

interface CmsComponentSeaScapeTagsOutToInCallBack {

    fun onResponsePromotionTagsV2ForGoods(goodsElementList: ArrayList<GoodsElement>?)
}
