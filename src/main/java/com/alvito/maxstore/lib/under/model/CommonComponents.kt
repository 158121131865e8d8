package com.alvito.maxstore.lib.under.model

/**
 * Groups three nullable component objects, each defaulting to null when absent.
 */
data class CommonComponents (
    val bottomBackground: BottomBackground? = null,
    val bottomTab: BottomTab? = null,
    val bottomTabSetting: BottomTabSetting? = null
)
