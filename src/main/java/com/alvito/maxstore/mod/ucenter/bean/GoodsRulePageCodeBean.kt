/*
 * Holds one optional page code string, null by default.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class GoodsRulePageCodeBean(
    val pageCode: String? = null
)
