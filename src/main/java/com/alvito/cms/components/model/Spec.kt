/*
 * Holds three optional Long values; each defaults to null, so callers may omit any of them.
 */
package com.alvito.cms.components.model

data class Spec (
    val buyLimit: Long? = null,
    val buyMin: Long? = null,
    val goodsId: Long? = null
)
