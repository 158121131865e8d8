package com.alvito.maxstore.lib.webview.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The app's web view: Tencent's X5 WebView, which falls back to the system WebView when the X5
 * core is not installed. Pages reach the app through the JS bridge added as "android".
 */
open class DFWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr)
