/*
 * Pairs an optional Goods with operation labels; subTagShow is false when omitted.
 */
package com.alvito.cms.components.model

data class OperationGood(
    val goods: Goods? = null,
    val operationName: String? = null,
    val operationSubtitle: String? = null,
    val subTagShow: Boolean = false
)
