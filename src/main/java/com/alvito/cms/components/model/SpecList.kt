/*
 * Holds the same three Long fields as Spec, but all are non-null and required, with goodsId first.
 */
package com.alvito.cms.components.model

data class SpecList(
    val goodsId: Long,
    val buyLimit: Long,
    val buyMin: Long
)
