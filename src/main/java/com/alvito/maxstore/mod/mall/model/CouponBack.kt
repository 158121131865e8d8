/*
 * Holds a code, message and link, all mutable and null by default.
 */
package com.alvito.maxstore.mod.mall.model

data class CouponBack (var code: String? = null,
                       var message: String? = null,
                       var linkUrl: String? = null
)
