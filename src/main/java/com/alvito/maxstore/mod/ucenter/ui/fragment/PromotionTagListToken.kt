/*
 * Captures the generic list type so that Gson can parse a list of PromotionTag.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.reflect.TypeToken

class PromotionTagListToken : TypeToken<ArrayList<PromotionTag?>?>()
