/*
 * Shows one tab's web page in a fragment and attaches the web view only when the tab is resumed
 * while visible, or when a reload is requested. newInstance puts the URL and position into the
 * arguments, and onCreateView inflates only a progress bar and an empty container. lazyLoadWebView
 * then gets a web view for the URL from WebViewProvider, moves it into that container, and sets up
 * its scroll bars, clients and touch handling. The isWebViewLoaded and isLoading flags stop
 * repeated loads, and onDestroyView detaches the web view and clears both flags so the next
 * onResume attaches it again. Resume and pause send page events to the page's script, and timings
 * and memory use are logged throughout.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvito.maxstore.lib.webview.client.BFDWebChromeClient
import com.alvito.maxstore.lib.webview.widget.DFWebView
import com.alvito.maxstore.lib.webview.widget.WebViewProvider
import com.alvito.maxstore.mod.multitabmall.R
import com.alvito.maxstore.mod.multitabmall.web.MultiTabMallWebViewClient
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebChromeClient
import kotlin.math.abs

/**
 * 多 Tab Web Fragment - 复用 WebViewProvider 的 WebView + 懒加载
 *
 * 1. Fragment 创建时只创建空容器，不创建 WebView
 * 2. Fragment 可见时才从 WebViewProvider 获取 WebView 并加载
 */
class MultiTabWebReuseFragment_Lazy : Fragment(), IMultiTabWebFragment {

    companion object {
        private const val TAG = "MultiTabWebReuseFragment_Lazy"
        private const val ARG_URL = "arg_url"
        private const val ARG_POSITION = "arg_position"

        /**
         * The creation time is stored on the instance, not in the arguments. An instance the
         * system builds without this method keeps 0, so every duration measured from it equals the
         * raw current time in milliseconds.
         */
        fun newInstance(url: String, position: Int): MultiTabWebReuseFragment_Lazy {
            val fragment = MultiTabWebReuseFragment_Lazy()
            val args = Bundle().apply {
                putString(ARG_URL, url)
                putInt(ARG_POSITION, position)
            }
            fragment.arguments = args
            fragment.fragmentCreateTime = System.currentTimeMillis()
            
            Log.d(TAG, "[PERF-LAZY] Fragment创建: position=$position, time=${fragment.fragmentCreateTime}")
            return fragment
        }
    }

    /**
     * Assigned only in lazyLoadWebView and never reset in this class, so after onDestroyView it
     * still points at the detached web view.
     */
    private var webView: DFWebView? = null
    private var progressBar: ProgressBar? = null
    private var containerView: FrameLayout? = null
    /**
     * Each timestamp is in milliseconds since the epoch, and 0 means not recorded yet.
     * getPerformanceStats relies on webViewLoadEndTime > 0 to tell whether a load ever finished.
     */
    private var fragmentCreateTime: Long = 0L
    private var webViewLoadStartTime: Long = 0L
    private var webViewLoadEndTime: Long = 0L
    /**
     * isLoading is set partway through lazyLoadWebView and cleared on every exit path after that
     * point, so it only blocks a second call while the first is still running.
     */
    private var isWebViewLoaded = false
    private var isLoading = false

    /**
     * Falls back to -1 when the arguments or the key are missing.
     */
    private val tabPosition: Int
        get() = arguments?.getInt(ARG_POSITION, -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = arguments?.getString(ARG_URL).orEmpty()
        val onCreateTime = System.currentTimeMillis()
        // Measures the time from newInstance to onCreate. For example, creation at 1000 and
        // onCreate at 1012 gives 12ms.
        val duration = onCreateTime - fragmentCreateTime
        Log.d(TAG, "[PERF-LAZY] onCreate: position=$tabPosition, URL=${url.take(50)}..., fragmentCreateTime=$fragmentCreateTime, onCreateTime=$onCreateTime, 耗时=${duration}ms")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val startTime = System.currentTimeMillis()
        // The container found below is what lazyLoadWebView checks for. Until this has run, that
        // method returns early and leaves the load to onResume.
        val root = inflater.inflate(R.layout.fragment_multi_tab_web_reuse, container, false)
        progressBar = root.findViewById(R.id.mt_progress)
        containerView = root.findViewById(R.id.mt_web_container)
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        Log.d(TAG, "[PERF-LAZY] onCreateView: position=$tabPosition, 耗时=${duration}ms")
        return root
    }

    /**
     * 懒加载 WebView：从 WebViewProvider 获取并挂到容器中
     */
    fun lazyLoadWebView() {
        // The guards run in this order: already loaded, already loading, empty URL, no container.
        // Each one returns before any state changes, so an early call has no lasting effect.
        if (isWebViewLoaded) {
            Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: position=$tabPosition, 已加载，跳过")
            return
        }
        
        if (isLoading) {
            Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: position=$tabPosition, 正在加载中，跳过")
            return
        }
        
        val url = arguments?.getString(ARG_URL).orEmpty()
        if (url.isEmpty()) {
            Log.w(TAG, "[PERF-LAZY] lazyLoadWebView: position=$tabPosition, URL为空，无法加载")
            return
        }
        if (containerView == null) {
            Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: position=$tabPosition, 容器未创建，等待 onResume")
            return
        }

        // Everything after this point clears isLoading again: success, a null result from the
        // provider, or an exception.
        isLoading = true
        webViewLoadStartTime = System.currentTimeMillis()
        val tabPos = tabPosition
        Log.d(TAG, "[PERF-LAZY] ========== 开始懒加载WebView ==========")
        Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: position=$tabPos")
        Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: URL=${url.take(80)}...")
        Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: Fragment创建到开始加载耗时=${webViewLoadStartTime - fragmentCreateTime}ms")
        Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 开始时间=$webViewLoadStartTime")

        // 显示加载进度条
        progressBar?.apply {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this as View, View.VISIBLE)
        }

        try {
            // Used heap in whole megabytes. For example, 200 MB total minus 50 MB free gives 150.
            // Integer division drops fractions, so the logged increase can be 0 even when memory
            // grew.
            val memoryBefore = Runtime.getRuntime().let {
                (it.totalMemory() - it.freeMemory()) / 1024 / 1024
            }
            Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 加载前内存=${memoryBefore}MB")
            
            val providerStartTime = System.currentTimeMillis()
            
            // requireContext and requireActivity throw if the fragment is detached. The catch
            // below then clears isLoading and hides the bar.
            val fetchedWebView = WebViewProvider.getWebViewByUrl(
                requireContext().applicationContext,
                requireActivity(),
                url
            )
            
            val providerEndTime = System.currentTimeMillis()
            val providerDuration = providerEndTime - providerStartTime
            Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 获取WebView耗时=${providerDuration}ms")

            // The fetched view may still sit in another parent, and addView throws for a child
            // that already has one, so it is detached first. Clearing the container keeps exactly
            // one child in it.
            fetchedWebView?.let { wv ->
                webView = wv
                // 移除旧的父视图
                (wv.parent as? ViewGroup)?.removeView(wv)
                // 添加到容器
                containerView?.removeAllViews()
                containerView?.addView(wv)

                val t2 = System.currentTimeMillis()
                // 禁用滚动条并配置
                disableScrollBars(wv)
                attachCallbacks(wv)
                attachTouchConflictResolver(wv)
                Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 配置WebView耗时=${System.currentTimeMillis() - t2}ms")

                // Both flags change only after configuration finishes. If configuration throws,
                // isWebViewLoaded stays false and a later onResume tries again.
                isWebViewLoaded = true
                isLoading = false

                webViewLoadEndTime = System.currentTimeMillis()
                val totalLoadTime = webViewLoadEndTime - webViewLoadStartTime
                val memoryAfter = Runtime.getRuntime().let {
                    (it.totalMemory() - it.freeMemory()) / 1024 / 1024
                }
                val memoryDelta = memoryAfter - memoryBefore
                Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 加载后内存=${memoryAfter}MB, 增加=${memoryDelta}MB")

                // 隐藏加载进度条
                progressBar?.let {
                    it.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(it as View, View.GONE)
                }
                
                Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: WebView加载完成")
                Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: 总耗时=${totalLoadTime}ms")
                Log.d(TAG, "[PERF-LAZY] lazyLoadWebView: Fragment创建到WebView加载完成总耗时=${webViewLoadEndTime - fragmentCreateTime}ms")
                Log.d(TAG, "[PERF-LAZY] ========== WebView懒加载完成 ==========")
            } ?: run {
                Log.e(TAG, "[PERF-LAZY] lazyLoadWebView: 无法获取WebView")
                isLoading = false
                progressBar?.let {
                    it.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(it as View, View.GONE)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "[PERF-LAZY] lazyLoadWebView: 加载WebView失败", e)
            isLoading = false
            progressBar?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it as View, View.GONE)
            }
        }
    }

    /**
     * 判断 Fragment 是否可见
     */
    private fun isFragmentVisible(): Boolean {
        // All four conditions must hold. Before onCreateView the view is null, so the last
        // comparison is false and no lazy load starts.
        return isAdded && !isHidden && userVisibleHint && view?.visibility == View.VISIBLE
    }

    /**
     * 禁用 WebView 的所有滚动条显示
     */
    private fun disableScrollBars(wv: DFWebView) {
        // 设置 WebView 级别的滚动条
        wv.isVerticalScrollBarEnabled = false
        wv.isHorizontalScrollBarEnabled = false
        wv.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        wv.overScrollMode = View.OVER_SCROLL_NEVER
        // Scroll bar size is set to 0 in addition to disabling both scroll bars.
        wv.setScrollBarSize(0)
        wv.isScrollbarFadingEnabled = true

        // 找到 TBS 的内部视图并禁用滚动条
        disableScrollBarsRecursively(wv.view)
        disableScrollBarsRecursively(wv)
    }

    /**
     * 递归禁用视图及其子视图的滚动条
     */
    private fun disableScrollBarsRecursively(view: View?) {
        // Runs once per attach, so children added to the tree later keep their own settings.
        if (view == null) return

        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        view.overScrollMode = View.OVER_SCROLL_NEVER

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                disableScrollBarsRecursively(view.getChildAt(i))
            }
        }
    }

    private fun attachCallbacks(wv: DFWebView) {
        // 设置 WebViewClient 和 WebChromeClient
        wv.setWebViewClient(MultiTabMallWebViewClient())
        // The cast needs the host to be an AppCompatActivity. Otherwise it throws, and
        // lazyLoadWebView's catch handles the exception.
        val client: WebChromeClient = BFDWebChromeClient(requireActivity() as AppCompatActivity)
        wv.setWebChromeClient(client)
        VdsAgent.setWebChromeClient(wv, client)
    }

    override fun onResume() {
        VdsAgent.onFragmentResume(this)
        super.onResume()
        
        // 当 Fragment 可见且未加载时，触发懒加载
        if (isFragmentVisible() && !isWebViewLoaded && !isLoading) {
            Log.d(TAG, "[PERF-LAZY] onResume: position=$tabPosition, Fragment可见，触发懒加载")
            lazyLoadWebView()
        } else {
            Log.d(TAG, "[PERF-LAZY] onResume: position=$tabPosition, isFragmentVisible=${isFragmentVisible()}, isWebViewLoaded=$isWebViewLoaded, isLoading=$isLoading")
        }
        
        webView?.evaluateJavascript(
            "dfwAppclass.DFWEvent.__dispatchEvent('appPageWillAppearEvent', {})"
        ) { }
    }

    override fun onPause() {
        VdsAgent.onFragmentPause(this)
        super.onPause()
        // The page is only told it will disappear; a load in progress is not stopped here.
        webView?.evaluateJavascript(
            "dfwAppclass.DFWEvent.__dispatchEvent('appPageWillDisappearEvent', {})"
        ) { }
    }

    override fun notifyH5RefreshCartCount() {
        // Does nothing until a web view has been attached at least once.
        webView?.evaluateJavascript("window.df_hybrid_getUserCartCount()") { }
    }

    /**
     * downX and downY are captured by the listener and shared across one gesture. On DOWN the
     * parent is asked not to intercept and the view takes focus; MOVE keeps that request in either
     * direction; UP or CANCEL releases it. Every branch returns false, so the web view still gets
     * the events.
     */
    private fun attachTouchConflictResolver(targetView: View) {
        var downX = 0f
        var downY = 0f
        targetView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (!v.isFocused) {
                        v.requestFocus()
                    }
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    // 横向和纵向滑动都交给 WebView 处理
                    if (abs(dx) > abs(dy)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }

                else -> false
            }
        }
    }

    /**
     * The web view is detached but not destroyed, and webView keeps the reference. Resetting the
     * flags makes the next onResume, after a new view exists, fetch from the provider again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "[PERF-LAZY] onDestroyView: position=$tabPosition, ${getPerformanceStats()}")
        
        // 只从父视图中移除，不调用 destroy()
        webView?.let { wv ->
            (wv.parent as? ViewGroup)?.removeView(wv)
        }
        containerView = null
        isWebViewLoaded = false
        isLoading = false
    }

    /**
     * 重新加载新的 URL；WebView 未创建时触发懒加载
     */
    override fun reloadUrl(newUrl: String) {
        val t1 = System.currentTimeMillis()
        Log.d(TAG, "[PERF-LAZY] reloadUrl: position=$tabPosition, 开始加载新URL=${newUrl.take(80)}...")
        Log.d(TAG, "[PERF-LAZY] reloadUrl: webView不为空=${webView != null}, isWebViewLoaded=$isWebViewLoaded")
        
        // An empty URL returns before the arguments are touched, so the stored URL stays
        // unchanged.
        if (newUrl.isEmpty()) {
            Log.w(TAG, "[PERF-LAZY] reloadUrl: URL为空，返回")
            return
        }

        // 更新 arguments 中的 URL
        arguments?.putString(ARG_URL, newUrl)

        // 直接加载新URL，不需要销毁WebView
        webView?.let { wv ->
            Log.d(TAG, "[PERF-LAZY] reloadUrl: WebView已创建，加载新URL")
            wv.loadUrl(newUrl)
            VdsAgent.loadUrl(wv as View, newUrl)
            val t2 = System.currentTimeMillis()
            Log.d(TAG, "[PERF-LAZY] reloadUrl: 重新加载耗时=${t2 - t1}ms")
        } ?: run {
            Log.d(TAG, "[PERF-LAZY] reloadUrl: WebView未创建，触发懒加载")
            lazyLoadWebView()
        }
    }

    /**
     * 获取当前 Tab 的性能指标
     */
    fun getPerformanceStats(): String {
        // Returns -1 when no load has finished. For example, creation at 1000 and load end at 1450
        // gives 450ms. The end time is not reset in onDestroyView, so this reports the last
        // finished load.
        return "position=$tabPosition, " +
                "isWebViewLoaded=$isWebViewLoaded, " +
                "fragmentCreateTime=$fragmentCreateTime, " +
                "webViewLoadStartTime=$webViewLoadStartTime, " +
                "webViewLoadEndTime=$webViewLoadEndTime, " +
                "fragmentToLoadTime=${if (webViewLoadEndTime > 0) webViewLoadEndTime - fragmentCreateTime else -1}ms"
    }

    /**
     * Fragment 可见性变化回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Only forwards the change to VdsAgent and does not start a lazy load. A tab shown through
        // hide and show therefore loads only on onResume or reloadUrl.
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    /**
     * 用户可见性变化回调
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Also only forwards to VdsAgent. The hint matters only when isFragmentVisible reads it
        // during onResume.
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
