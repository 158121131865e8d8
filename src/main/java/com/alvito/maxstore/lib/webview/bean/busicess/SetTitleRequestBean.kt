/*
 * Carries one title, empty by default, though null stays allowed.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class SetTitleRequestBean(val title: String? = "")
