/*
 * Creates and pools DFWebView instances so pages can be loaded before they are shown. create
 * builds a view with settings, a JS bridge, clients and an ON_DESTROY hook, and firstStartup fills
 * a wait queue when the main thread goes idle. prepareLoadByUrl and getWebViewByUrl take views
 * from that queue or create new ones. Views loaded by prepareLoadByUrl are keyed by URL in a
 * concurrent map. dropByUrl, release and clearAllCache destroy views and remove them from the map
 * and the queue.
 */
package com.alvito.maxstore.lib.webview.widget

import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alvito.maxstore.lib.webview.client.BFDWebChromeClient
import com.alvito.maxstore.lib.webview.client.BFDWebViewClient
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * 维护一个WebView的元素
 */
object WebViewProvider {
    private const val TAG = "WebViewProvider"
    /**
     * Keys are the exact URL strings passed in, and lookups never normalise them.
     */
    private val mWebContainer: ConcurrentHashMap<String, DFWebView> = ConcurrentHashMap()

    // 预先创建、等待使用的队列
    private val mWaitQueue: LinkedBlockingQueue<DFWebView> = LinkedBlockingQueue()

    /**
     * Settings, bridge and clients are applied before the view is returned, so callers can load a
     * URL at once. The observer ties the view's lifetime to the activity passed in, not to ctx.
     */
    fun create(ctx: Context, activity: FragmentActivity): DFWebView {
        val webView = DFWebView(ctx)
        setNormalWebSetting(webView)
        addJSBridgeInterface(webView, activity)
        setWebViewClient(webView, activity)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release(webView)
        })
        return webView
    }

    private fun release(webView: DFWebView) {
        // Removal is by value, so whichever URL key maps to this view is dropped; errors from
        // destroy are swallowed.
        mWebContainer.values.remove(webView)
        mWaitQueue.remove(webView)
        kotlin.runCatching { webView.destroy() }
    }

    private fun addJSBridgeInterface(webView: DFWebView, activity: FragmentActivity) {
        // activity must be an AppCompatActivity or the cast throws; pages reach this bridge
        // through the JavaScript global named android.
        val interface1 =
            JSBridgeInterface(
                activity as AppCompatActivity, webView, true, "normal_web"
            )
        webView.addJavascriptInterface(interface1, "android")
    }

    private fun setWebViewClient(webView: DFWebView, activity: FragmentActivity) {
        webView.webViewClient =
            BFDWebViewClient(activity)
        val webChromeClient = BFDWebChromeClient(activity as AppCompatActivity)
        webView.webChromeClient = webChromeClient
        VdsAgent.setWebChromeClient(webView, webChromeClient)
    }

    /**
     * 主线程空闲时预先创建一个WebView放入等待队列
     */
    fun firstStartup(ctx: Context, activity: AppCompatActivity) {
        // Returning false makes the handler run only once, on the next idle of the calling
        // thread's looper, so the caller needs a thread with a looper.
        Looper.myQueue().addIdleHandler {
            val webView = create(ctx.applicationContext, activity)
            mWaitQueue.put(webView)
            return@addIdleHandler false
        }
    }

    /**
     * 预加载一个Web
     */
    fun prepareLoadByUrl(ctx: Context, activity: FragmentActivity, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // An existing entry for this URL is destroyed first, and dropByUrl also queues a fresh
        // blank view.
        if (mWebContainer[url] != null) dropByUrl(ctx, activity, url)
        var dfw = mWaitQueue.poll()

        // With an empty queue, the URL gets a new view and the method stops here, so the queue
        // stays empty.
        if (dfw == null) {
            dfw = create(ctx, activity)
            mWebContainer[url] = dfw
            dfw.loadUrl(url)
            VdsAgent.loadUrl(dfw, url)
            return
        } else {
            mWebContainer[url] = dfw
            dfw.loadUrl(url)
            VdsAgent.loadUrl(dfw, url)
        }
        // When a queued view was used, its replacement is loaded with the same URL before being
        // queued, so a later poll may return a view already showing this page.
        dfw = create(ctx.applicationContext, activity)
        dfw.loadUrl(url)
        VdsAgent.loadUrl(dfw, url)
        mWaitQueue.put(dfw)
    }

    /**
     * 拿到H5
     */
    @Synchronized
    fun getWebViewByUrl(ctx: Context, activity: FragmentActivity, url: String?): DFWebView? {
        if (url.isNullOrEmpty()) {
            return null
        }

        // A preloaded view is returned as it is. Otherwise a queued or new view is loaded but not
        // stored in the map, so a second call for the same URL loads yet another view.
        if (mWebContainer.containsKey(url)) return mWebContainer[url]
        var dfWebView = mWaitQueue.poll()
        if (dfWebView == null) {
            dfWebView = create(ctx.applicationContext, activity)
        }
        dfWebView.loadUrl(url)
        VdsAgent.loadUrl(dfWebView, url)
        return dfWebView
    }

    /**
     * 销毁H5
     */
    @Synchronized
    @Throws(InterruptedException::class)
    fun dropByUrl(ctx: Context, activity: FragmentActivity, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Only mapped URLs are dropped. Each drop destroys one view and queues one new unloaded
        // view, which keeps the queue stocked.
        if (!mWebContainer.containsKey(url)) return
        val dfWebView = mWebContainer[url]
        kotlin.runCatching {
            dfWebView?.destroy()
        }
        mWebContainer.remove(url)
        val dfWebViewNew = create(ctx.applicationContext, activity)
        mWaitQueue.put(dfWebViewNew)
    }

    private fun setNormalWebSetting(mWeb: DFWebView) {
        val webSetting: WebSettings? = mWeb?.getSettings()
        if (webSetting == null) return
        webSetting.javaScriptEnabled = true
        webSetting.cacheMode = 0
        webSetting.allowFileAccess = true // 设置可以访问文件
        webSetting.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口

        webSetting.domStorageEnabled = true
        webSetting.setAllowFileAccessFromFileURLs(false)
        webSetting.defaultTextEncodingName = "UTF-8"
        webSetting.databaseEnabled = true
        webSetting.setAppCacheEnabled(false)
        webSetting.setNeedInitialFocus(true)
        WebViewUserAgentAppender.append(webSetting)

        // support zoom
        webSetting.displayZoomControls = false
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSetting.builtInZoomControls = false
        webSetting.setSupportZoom(true)

        // zoom to fit
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true

        // 启用地理定位
        webSetting.setGeolocationEnabled(true)

        // 设置支持单列显示
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // HTTPS 混合模式设置
        webSetting.mixedContentMode = 2

        // 图片加载设置
        webSetting.loadsImagesAutomatically = true
        webSetting.blockNetworkImage = false

        // 字体大小调整
        webSetting.textZoom = 100

        // 设置 WebView 的滚动条样式
        mWeb.isVerticalScrollBarEnabled = false // 禁用垂直滚动条
        mWeb.isHorizontalScrollBarEnabled = false // 禁用水平滚动条
        mWeb.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY // 设置为覆盖模式
    }


    /**
     * 清除所有 WebView 缓存
     */
    fun clearAllCache() {
        // Only views held here are destroyed; views returned by getWebViewByUrl and never put in
        // the map are not touched.
        Log.d(TAG, "clearAllCache: 开始清理所有缓存")

        // 清除缓存容器中的所有 WebView
        mWebContainer.values.forEach { webView ->
            try {
                webView.destroy()
            } catch (e: Exception) {
                Log.e(TAG, "clearAllCache: 销毁 WebView 失败", e)
            }
        }

        // 清空缓存容器
        mWebContainer.clear()

        // 清空等待队列
        while (mWaitQueue.isNotEmpty()) {
            // Each view is destroyed in its own try, so one failure does not stop the rest; the
            // loop ends once poll has emptied the queue.
            try {
                val webView = mWaitQueue.poll()
                webView?.destroy()
            } catch (e: Exception) {
                Log.e(TAG, "clearAllCache: 销毁等待队列中的 WebView 失败", e)
            }
        }

        Log.d(TAG, "clearAllCache: 所有缓存已清理")
    }

    /**
     * 获取当前缓存数量
     */
    fun getCacheSize(): Int {
        // Counts only URL-keyed views, not those waiting in the queue.
        return mWebContainer.size
    }
}
