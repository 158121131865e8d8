/*
 * Both fields are mutable and start null, so the poster sets them after construction; the context
 * is held strongly while the event lives.
 */
package com.alvito.maxstore.lib.webview.event

import android.content.Context

/**
 * Posted (wrapped in a GenericsEvent) when a web page asks the app to log in again; callFrom names
 * the screen whose bridge took the call ("normal_web", "category_web", "shop_cart_web").
 */
class JSCallReLoginEvent {
    var context: Context? = null
    var callFrom: String? = null
}
