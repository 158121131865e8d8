/*
 * Captures the generic list type so Gson can parse slider promotion tags.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.google.gson.reflect.TypeToken

class QueryGwTradePromotionTagsV2ForGoodSliderToken : TypeToken<ArrayList<GoodSliderPromotionTag>>() {
}
