/*
 * Holds three rule values; each is nullable and defaults to null.
 */
package com.alvito.maxstore.lib.sku.bean

data class RulesDto(
        val assembleRuleDesc: String? = null,
        val mktCode: Long? = null,
        val mktRuleId: Long? = null
)
