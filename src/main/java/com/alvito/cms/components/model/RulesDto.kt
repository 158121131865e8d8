/*
 * Holds one marketing rule's code, rule ID and combined-rule description, all as non-null strings.
 */
package com.alvito.cms.components.model

data class RulesDto(
    val mktCode: String, //营销code
    val mktRuleId: String, //营销规则ID
    val assembleRuleDesc: String, //组合规则描述
)
