/*
 * Holds the image used as the bottom tab bar's background.
 */
package com.alvito.maxstore.lib.under.model

data class BottomBackground(
    //底部tab背景
    val bottomBackgroundImage:String ?= null
)
