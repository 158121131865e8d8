/*
 * Holds buy limits for one goods id; each field may be null and defaults to null.
 */
package com.alvito.cms.components.model

data class CmsComponentGoodsBarSpec(
        val buyLimit: Int? = null,
        val buyMin: Int? = null,
        val goodsId: Int? = null
)
