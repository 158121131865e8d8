/*
 * Hands goods slider content back after a promotion tag query; the argument may be null.
 */
package com.alvito.cms.components.callback

import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean

interface CmsComponentGoodsSliderTagsOutToInCallBack {

    fun onResponsePromotionTagsV2ForGoods(goodsElementList: CmsComponentGoodSliderContentBean?)
}
