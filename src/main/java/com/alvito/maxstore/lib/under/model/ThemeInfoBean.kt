/*
 * Holds a theme's name, colors, logos and nested settings; only pageConfig can be reassigned.
 */
package com.alvito.maxstore.lib.under.model

/**
 * Unlike the other fields, globalThemeColor defaults to a set color rather than null.
 */
data class ThemeInfoBean(
    val id: Long? = null,
    val themeName: String? = null,
    val themeColor: String? = null,
    val h5LogoUrl: String? = null,
    val pcLogoUrl: String? = null,
    val pcBottomUrl: String? = null,
    val mourningMode: Int? = null,
    val newVersion: Boolean? = null,
    val commonComponents: CommonComponents? = null,
    var pageConfig: PageConfig? = null,
    val globalThemeColor: String? = "#ff3fa6ff", //全局主题色
)
