/*
 * Holds one mutable page name, null by default, with data-class value equality.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class ShowPageRequestBean(var pageName: String? = null)
