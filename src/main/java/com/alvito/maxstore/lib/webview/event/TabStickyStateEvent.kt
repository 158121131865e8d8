/*
 * Event carrying a single flag that says whether a tab is sticky.
 */
package com.alvito.maxstore.lib.webview.event

data class TabStickyStateEvent(val isSticky: Boolean)
