/*
 * Card details as nullable fields; type and the view flag stay mutable after construction.
 */
package com.alvito.maxstore.lib.under.model

data class BindCardInfo(
        val kindName:String? = null,
        val balance :Long? = null,
        val cardNo: Long? = null,
        var type: Int? = null,
        var isShowGreaterThanTenView :Boolean = false
)
