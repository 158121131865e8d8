/*
 * Builds once a reusable Gson type for a nullable ArrayList of nullable GoodsPromotionTag items.
 */
package com.alvito.maxstore.mod.mall.utils

import com.alvito.cms.components.model.GoodsPromotionTag
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

private val queryGwTradePromotionTagsV2ForGoodsRequestTokenType: Type =
    object : TypeToken<ArrayList<GoodsPromotionTag?>?>() {}.type
