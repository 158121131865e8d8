/*
 * Groups a goods id with its buy limit and minimum, each defaulting to null.
 */
package com.alvito.cms.components.model

data class GoodSliderSpec(
 val buyLimit: Long? = null,
 val buyMin: Long? = null,
 val goodsId: Long? = null
)
