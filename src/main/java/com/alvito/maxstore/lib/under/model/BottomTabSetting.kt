/*
 * Bottom tab text colors for selected and default states, plus a background image.
 */
package com.alvito.maxstore.lib.under.model

data class BottomTabSetting(
    //选中后字体颜色
    val selectTextColor:String?=null,
    //默认字体颜色
    val defaultTextColor:String?=null,
    val bottomBackgroundImage:String? = null
)
