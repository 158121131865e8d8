package com.alvito.maxstore.lib.webview.bean

/**
 * 右上角下拉菜单
 */
data class Menu(
    val icon: Int = 0,
    val name: String = "",
    val cartCount: Int = 0,
)
