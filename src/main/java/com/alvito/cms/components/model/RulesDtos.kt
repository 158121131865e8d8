/*
 * Holds marketing rule fields with a nullable integer code and rule ID, and a nullable
 * description.
 */
package com.alvito.cms.components.model

data class RulesDtos(
    val mktCode: Int?, //营销code
    val mktRuleId: Int?, //营销规则ID
    val assembleRuleDesc: String?, //组合规则描述

)
