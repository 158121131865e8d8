/*
 * Carries the same fields as RulesDto, but the two codes are Ints and any field may be null.
 */
package com.alvito.maxstore.mod.mall.model

data class RulesDtos(
    val mktCode: Int?,
    val mktRuleId: Int?,
    val assembleRuleDesc: String?
)
