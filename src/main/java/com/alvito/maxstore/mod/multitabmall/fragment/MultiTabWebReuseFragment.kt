/*
 * Hosts one tab's web page in a DFWebView that WebViewProvider hands out per URL, so the view can
 * be reused rather than rebuilt. onCreate asks the provider to prepare that URL, and onCreateView
 * fetches the view, moves it into this fragment's container and sets its scroll bars, clients and
 * touch handling. onResume, onPause and notifyH5RefreshCartCount run JavaScript in the page, while
 * onDestroyView only detaches the view and keeps the reference. The timestamp fields are written
 * across these lifecycle steps and read back by getPerformanceStats.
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
import com.tencent.smtt.sdk.WebView
import kotlin.math.abs

/**
 * 使用 WebViewProvider.getWebViewByUrl 获取并复用 DFWebView 的 Fragment
 */
class MultiTabWebReuseFragment : Fragment(),
    IMultiTabWebFragment {

    /**
     * Set only when the provider returns a view; stays null if the URL is empty or the provider
     * returns null, in which case every JavaScript and reload call is skipped.
     */
    private var webView: DFWebView? = null
    private var progressBar: ProgressBar? = null
    
    // 性能监控
    private var fragmentCreateTime: Long = 0
    /**
     * Each timestamp stays 0 until its step runs, and getPerformanceStats reports -1 for a
     * duration whose end time is still 0.
     */
    private var preloadStartTime: Long = 0
    private var preloadEndTime: Long = 0
    private var loadStartTime: Long = 0
    private var loadEndTime: Long = 0

    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_POSITION = "arg_position"
        private const val TAG = "MultiTabWebReuseFragment"

        /**
         * fragmentCreateTime is set only here, so a fragment built any other way keeps 0 and its
         * "since creation" figures equal the raw clock value.
         */
        fun newInstance(url: String, position: Int): MultiTabWebReuseFragment {
            val fragment = MultiTabWebReuseFragment()
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            bundle.putInt(ARG_POSITION, position)
            fragment.arguments = bundle
            fragment.fragmentCreateTime = System.currentTimeMillis()
            Log.d(TAG, "[PERF-PRELOAD] Fragment创建: position=$position, time=${fragment.fragmentCreateTime}")
            return fragment
        }
    }

    /**
     * Returns -1 when there are no arguments or no stored position.
     */
    private fun getTabPosition(): Int = arguments?.getInt(ARG_POSITION, -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This value only feeds the log below, which shows at most its first 50 characters; the
        // preload reads the argument again and is skipped when it is absent.
        val url = arguments?.getString(ARG_URL).orEmpty()
        val position = getTabPosition()
        
        // ===== 1. 预加载WebView =====
        preloadStartTime = System.currentTimeMillis()
        Log.d(TAG, "[PERF-PRELOAD] ========== 开始预加载WebView ==========")
        Log.d(TAG, "[PERF-PRELOAD] onCreate: position=$position, 开始预加载WebView")
        Log.d(TAG, "[PERF-PRELOAD] onCreate: URL=${url.take(50)}...")
        
        // 使用 arguments 中的 URL 进行预加载
        arguments?.getString(ARG_URL)?.let { preloadUrl ->
            WebViewProvider.prepareLoadByUrl(requireContext(), requireActivity(), preloadUrl)
        }
        preloadEndTime = System.currentTimeMillis()
        
        // preloadDuration and the onCreate total in the log below come from the same two
        // timestamps, so they always print the same number.
        val preloadDuration = preloadEndTime - preloadStartTime
        val totalTimeFromCreate = preloadEndTime - fragmentCreateTime
        
        Log.d(TAG, "[PERF-PRELOAD] onCreate: position=$position, 预加载耗时=${preloadDuration}ms")
        Log.d(TAG, "[PERF-PRELOAD] onCreate: Fragment创建到预加载完成耗时=${totalTimeFromCreate}ms")
        Log.d(TAG, "[PERF-PRELOAD] onCreate: onCreate总耗时=${preloadEndTime - preloadStartTime}ms")
        Log.d(TAG, "[PERF-PRELOAD] ========== 预加载完成 ==========")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewCreateStart = System.currentTimeMillis()
        val root = inflater.inflate(R.layout.fragment_multi_tab_web_reuse, container, false)
        progressBar = root.findViewById(R.id.mt_progress)
        val containerView = root.findViewById<FrameLayout>(R.id.mt_web_container)
        val url = arguments?.getString(ARG_URL).orEmpty()
        val position = getTabPosition()

        // With an empty URL no WebView is fetched, so webView stays as it was and loadStartTime
        // and loadEndTime remain 0.
        if (url.isNotEmpty()) {
            // ===== 2. 开始加载WebView =====
            loadStartTime = System.currentTimeMillis()
            Log.d(TAG, "[PERF-PRELOAD] ========== 开始加载WebView ==========")
            Log.d(TAG, "[PERF-PRELOAD] onCreateView: position=$position, 开始加载WebView")
            Log.d(TAG, "[PERF-PRELOAD] onCreateView: Fragment创建到开始加载耗时=${loadStartTime - fragmentCreateTime}ms")
            
            // 获取内存信息
            val runtime = Runtime.getRuntime()
            // Used heap in whole megabytes, truncated by integer division; for example 157,286,400
            // bytes gives 150.
            val usedMemoryBefore = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
            Log.d(TAG, "[PERF-PRELOAD] onCreateView: 加载前内存=${usedMemoryBefore}MB")
            
            val getWebViewStart = System.currentTimeMillis()
            // The application context is passed here, unlike the preload in onCreate, which uses
            // the fragment's context.
            val providerWebView = WebViewProvider.getWebViewByUrl(
                requireContext().applicationContext,
                requireActivity(),
                url
            )
            val getWebViewDuration = System.currentTimeMillis() - getWebViewStart
            Log.d(TAG, "[PERF-PRELOAD] onCreateView: 获取WebView耗时=${getWebViewDuration}ms")
            
            if (providerWebView != null) {
                webView = providerWebView
                // 清理旧父容器
                (providerWebView.parent as? ViewGroup)?.removeView(providerWebView as View)
                containerView.removeAllViews()
                containerView.addView(providerWebView as View)
                val configStart = System.currentTimeMillis()
                // Configuration runs on every fetch, so a reused view gets this fragment's clients
                // and touch listener again.
                disableScrollBars(providerWebView)
                attachCallbacks(providerWebView)
                attachTouchConflictResolver(providerWebView as View)
                val configDuration = System.currentTimeMillis() - configStart
                Log.d(TAG, "[PERF-PRELOAD] onCreateView: 配置WebView耗时=${configDuration}ms")
                
                // ===== 3. 加载完成 =====
                loadEndTime = System.currentTimeMillis()
                val loadDuration = loadEndTime - loadStartTime
                // Measured after configuration, so the increase includes the work done by the
                // provider and the setup calls; it can be negative if garbage collection ran in
                // between.
                val usedMemoryAfter = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
                val memoryIncrement = usedMemoryAfter - usedMemoryBefore
                
                Log.d(TAG, "[PERF-PRELOAD] onCreateView: position=$position, WebView加载完成")
                Log.d(TAG, "[PERF-PRELOAD] onCreateView: 加载耗时=${loadDuration}ms")
                Log.d(TAG, "[PERF-PRELOAD] onCreateView: Fragment创建到WebView加载完成总耗时=${loadEndTime - fragmentCreateTime}ms")
                Log.d(TAG, "[PERF-PRELOAD] onCreateView: 加载后内存=${usedMemoryAfter}MB, 增加=${memoryIncrement}MB")
                Log.d(TAG, "[PERF-PRELOAD] ========== WebView加载完成 ==========")
            } else {
                Log.e(TAG, "[PERF-PRELOAD] onCreateView: 无法获取WebView")
            }
        }
        
        val viewCreateDuration = System.currentTimeMillis() - viewCreateStart
        Log.d(TAG, "[PERF-PRELOAD] onCreateView: position=$position, onCreateView总耗时=${viewCreateDuration}ms")
        
        return root
    }

    /**
     * Sets the scroll options on the wrapper, then walks both the inner view returned by getView()
     * and the wrapper's own child views, so no nested view keeps a scroll bar or overscroll glow.
     */
    private fun disableScrollBars(wv: DFWebView) {
        // 基础滚动条
        wv.setVerticalScrollBarEnabled(false)
        wv.setHorizontalScrollBarEnabled(false)
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        wv.setOverScrollMode(View.OVER_SCROLL_NEVER)
        wv.setScrollBarSize(0)
        wv.setScrollbarFadingEnabled(true)

        // 内部真实视图
        wv.getView().let { innerView ->
            if (innerView is View) {
                removeScrollBarsRecursively(innerView)
            }
        }
        removeScrollBarsRecursively(wv as View)
    }

    /**
     * Depth-first over the whole subtree; only the enable flags and the overscroll mode are reset
     * on children.
     */
    private fun removeScrollBarsRecursively(view: View?) {
        if (view == null) return
        view.setVerticalScrollBarEnabled(false)
        view.setHorizontalScrollBarEnabled(false)
        view.overScrollMode = View.OVER_SCROLL_NEVER
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                removeScrollBarsRecursively(view.getChildAt(i))
            }
        }
    }

    private fun attachCallbacks(wv: DFWebView) {
        wv.setWebViewClient(MultiTabMallWebViewClient())
        // The cast fails if the hosting activity is not an AppCompatActivity. The same chrome
        // client is also passed to VdsAgent.
        val chromeClient = BFDWebChromeClient(requireActivity() as AppCompatActivity)
        wv.setWebChromeClient(chromeClient)
        VdsAgent.setWebChromeClient(wv as WebView, chromeClient)
    }

    override fun onResume() {
        VdsAgent.onFragmentResume(this)
        super.onResume()
        val position = getTabPosition()
        Log.d(TAG, "[PERF-PRELOAD] onResume: position=$position")
        // The callback is empty, so the script's result is ignored; nothing runs when the view was
        // never obtained.
        webView?.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appPageWillAppearEvent', {})") {}
    }

    override fun onPause() {
        VdsAgent.onFragmentPause(this)
        super.onPause()
        webView?.evaluateJavascript("dfwAppclass.DFWEvent.__dispatchEvent('appPageWillDisappearEvent', {})") {}
    }

    override fun notifyH5RefreshCartCount() {
        webView?.evaluateJavascript("window.df_hybrid_getUserCartCount()") {}
    }

    /**
     * startX and startY live in the listener's closure, so each attached view keeps its own
     * gesture start point.
     */
    private fun attachTouchConflictResolver(targetView: View) {
        var startX = 0f
        var startY = 0f

        targetView.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    // Claims the gesture at touch-down so a parent such as a tab pager does not
                    // take it. The view also takes focus if it does not have it.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (!view.isFocused) {
                        view.requestFocus()
                    }
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - startX
                    val dy = event.y - startY
                    // Both directions make the same call, so every move keeps the parent from
                    // intercepting. Returning false lets the web view still handle the event
                    // itself.
                    if (abs(dx) > abs(dy)) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    } else {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The claim is released only when the gesture ends or is cancelled.
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }
                else -> false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 不销毁 WebView，只是从父容器移除
        val position = getTabPosition()
        // Logs the timing summary before detaching.
        Log.d(TAG, "[PERF-PRELOAD] onDestroyView: position=$position, ${getPerformanceStats()}")
        // The view is removed from its parent but not destroyed, and the field keeps it. The next
        // onCreateView asks the provider again and replaces the field.
        webView?.let { wv ->
            (wv.parent as? ViewGroup)?.removeView(wv as View)
        }
    }
    
    /**
     * 重新加载URL
     */
    override fun reloadUrl(newUrl: String) {
        // The elapsed time covers only the loadUrl and VdsAgent calls, not the page load itself.
        val startTime = System.currentTimeMillis()
        val position = getTabPosition()
        Log.d(TAG, "[PERF-PRELOAD] reloadUrl: position=$position, 开始加载新URL=${newUrl.take(80)}...")
        
        // Returns before the argument is changed, so an empty URL leaves the stored URL intact.
        if (newUrl.isEmpty()) {
            Log.w(TAG, "[PERF-PRELOAD] reloadUrl: URL为空，返回")
            return
        }
        
        // 更新 arguments 中的 URL
        arguments?.putString(ARG_URL, newUrl)
        
        // 加载新 URL
        webView?.let { wv ->
            Log.d(TAG, "[PERF-PRELOAD] reloadUrl: WebView已创建，加载新URL")
            // Loads into the current view. The stored argument was updated above, so a later
            // onCreateView asks the provider for the new URL.
            wv.loadUrl(newUrl)
            // VdsAgent 关联到 WebView
            VdsAgent.loadUrl(wv as View, newUrl)
            
            val loadDuration = System.currentTimeMillis() - startTime
            Log.d(TAG, "[PERF-PRELOAD] reloadUrl: 重新加载耗时=${loadDuration}ms")
        } ?: run {
            Log.w(TAG, "[PERF-PRELOAD] reloadUrl: WebView为空，无法加载")
        }
    }
    
    /**
     * 获取性能统计信息
     */
    fun getPerformanceStats(): String {
        // Example: preloadStartTime 1000 and preloadEndTime 1012 give preloadDuration=12ms, while
        // an unset loadEndTime of 0 gives loadDuration=-1ms.
        return "position=${getTabPosition()}, " +
               "fragmentCreateTime=$fragmentCreateTime, " +
               "preloadStartTime=$preloadStartTime, " +
               "preloadEndTime=$preloadEndTime, " +
               "loadStartTime=$loadStartTime, " +
               "loadEndTime=$loadEndTime, " +
               "preloadDuration=${if (preloadEndTime > 0) preloadEndTime - preloadStartTime else -1}ms, " +
               "loadDuration=${if (loadEndTime > 0) loadEndTime - loadStartTime else -1}ms, " +
               "fragmentToLoadTime=${if (loadEndTime > 0) loadEndTime - fragmentCreateTime else -1}ms"
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each visibility change is also passed to VdsAgent, along with the user-visible hint
        // below.
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
