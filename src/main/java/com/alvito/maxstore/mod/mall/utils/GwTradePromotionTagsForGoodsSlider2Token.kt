/*
 * Captures the ArrayList<GoodsSliderPromotionTag> type so Gson can parse tag lists.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.cms.components.model.GoodsSliderPromotionTag
import com.google.gson.reflect.TypeToken

class GwTradePromotionTagsForGoodsSlider2Token :
    TypeToken<ArrayList<GoodsSliderPromotionTag>>() {}
