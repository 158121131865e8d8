/*
 * Holds one nullable url string, null by default, nested inside DfflAppJumpQueryBean.
 */
package com.alvito.maxstore.bean

data class Params(
    val url: String? = null
)
