package com.alvito.maxstore.mod.mall.utils

import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * @description 促销标签列表token
 */
class CmsComponentPromotionTagsToken : TypeToken<ArrayList<PromotionTag>>()
