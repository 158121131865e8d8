/*
 * Tracks whether the current page's main load failed, because onPageFinished still runs after an
 * error. onPageStarted clears that flag, onReceivedError sets it and posts the error code, and
 * onPageFinished reads it to decide whether to post the finish event. The activity is held weakly,
 * so callbacks that need it stop early once it has been collected.
 */
package com.alvito.maxstore.lib.webview.client

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.webview.utils.ResourceLoadMonitor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.lang.ref.WeakReference

/**
 * WebViewClient of the in-app web pages: tells the page's screen when the page has loaded
 * ("JSBusKey_webShowLoadingFinish") or failed ("JSBusKey_webShowLoaderror"), hides the screen's
 * loading view, and hands links that are not http(s) (tel:, mailto:, other apps' schemes) to the
 * system.
 */
class BFDWebViewClient(activity: FragmentActivity) : WebViewClient() {

    /**
     * Held weakly so the client does not keep a closed activity alive.
     */
    private val weakAct = WeakReference(activity)
    /**
     * Set by a main-frame error and cleared at the next page start; onPageFinished skips the
     * finish event while it is true.
     */
    private var mainFrameFailed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mainFrameFailed = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val activity = weakAct.get() ?: return
        (activity as? LoadingMviActivity<*, *, *, *, *>)?.hideWebviewLoading()
        // A failed load still reaches onPageFinished, so this check keeps the screen from treating
        // an error page as loaded; the loading view above is hidden in both cases.
        if (!mainFrameFailed) {
            LiveEventBus.get("JSBusKey_webShowLoadingFinish", Int::class.java).post(0)
        }
        // Errors from the monitor are swallowed so that a script failure cannot break
        // page-finished handling.
        runCatching { ResourceLoadMonitor.evaluateJavaScript(view, activity) }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // only a failure of the page itself, not of one of its resources, shows the error view
        if (failingUrl == null || failingUrl == view?.url) {
            mainFrameFailed = true
            LiveEventBus.get("JSBusKey_webShowLoaderror", Int::class.java).post(errorCode)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Empty urls are left to the WebView.
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme?.lowercase()
        // A url with no scheme, or an http(s) url, loads in the WebView itself (false); every
        // other scheme is handled here.
        if (scheme == null || scheme == "http" || scheme == "https") {
            return false
        }
        // Returns true even when the activity is gone, so the WebView does not try to load a
        // non-web scheme.
        val activity = weakAct.get() ?: return true
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // BROWSABLE limits the intent to activities that accept links opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            activity.startActivity(intent)
        }.onFailure {
            Log.w(TAG, "no app for $scheme link")
        }
        return true
    }

    private companion object {
        const val TAG = "BFDWebViewClient"
    }
}
