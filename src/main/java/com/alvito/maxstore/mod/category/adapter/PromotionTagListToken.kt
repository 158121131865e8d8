/*
 * Captures ArrayList<PromotionTag> as a full generic type so Gson can deserialize it despite
 * erasure.
 */
package com.alvito.maxstore.mod.category.adapter

import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class PromotionTagListToken : TypeToken<ArrayList<PromotionTag>>()
