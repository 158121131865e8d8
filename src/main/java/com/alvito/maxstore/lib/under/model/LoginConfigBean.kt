/*
 * Groups an optional login theme configuration with optional union info, both defaulting to null.
 */
package com.alvito.maxstore.lib.under.model

data class LoginConfigBean(
    val loginThemeConfig: LoginThemeConfig? = null,
    val unionInfo: UnionInfo? = null
)
