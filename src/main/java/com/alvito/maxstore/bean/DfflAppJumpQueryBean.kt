/*
 * Carries a type string and a nested Params; either may be null.
 */
package com.alvito.maxstore.bean

data class DfflAppJumpQueryBean(
    val params: Params? = null,
    val type: String? = null
)
