/*
 * Holds a rule's mktCode, mktRuleId and assembleRuleDesc as required, non-null strings.
 */
package com.alvito.maxstore.mod.mall.model

data class RulesDto(
    val mktCode: String,
    val mktRuleId: String,
    val assembleRuleDesc: String
)
