/*
 * Shows a centred popup, as wide as the screen, that loads a captcha page in a web view and
 * reports the result to the caller's listener. onCreate finds the view, configures its settings,
 * clients and JS bridge, loads the URL, and then registers a callback in CaptchaCallbackManager.
 * The page delivers a code and a verify parameter through that callback. onDismiss clears the
 * callback once. Cancellation reaches the listener as code -1, either from the close button or
 * from the page.
 */
package com.alvito.lib.captcha.popup

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.alvito.lib.captcha.R
import com.alvito.maxstore.lib.webview.client.BFDWebChromeClient
import com.alvito.maxstore.lib.webview.client.BFDWebViewClient
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.alvito.maxstore.lib.webview.widget.CaptchaCallbackManager
import com.alvito.maxstore.lib.webview.widget.DFWebView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 验证码公共弹框
 */
class CaptchaCommonPopup(
    private val context: Context,
    private val captchaUrl: String,
    private val onCaptchaResult: OnCaptchaResultListener
) : CenterPopupView(context) {

    private val TAG = "CaptchaCommonPopup"
    
    /**
     * Typed as View so that loadCaptchaPage can fall back to reflection for layouts whose view is
     * not a DFWebView. initWebView configures only a DFWebView.
     */
    private var webView: View? = null

    // 标记是否已清理过回调，避免重复清理
    private var isCallbackCleared = false

    /**
     * 验证码结果回调接口
     */
    interface OnCaptchaResultListener {
        /**
         * Code -1 means the user cancelled: the close button sends it with a null param, or the
         * page sends it. Other codes and params are passed through unchanged from the JS bridge.
         */
        fun onCaptchaResult(code: Int?, captchaVerifyParam: String?)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.lib_captcha_dialog
    }

    override fun onCreate() {
        super.onCreate()

        // initView must run first because it assigns webView, which the next two steps read. If
        // the id is not found, webView stays null and those steps do nothing.
        Log.d(TAG, "创建验证码弹框")

        // 初始化视图
        initView()
        
        // 初始化 WebView
        initWebView()

        // 加载验证码页面
        loadCaptchaPage()

        // 设置验证码回调监听
        setupCaptchaCallbackListener()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        webView = findViewById(R.id.webview_captcha)
        
        // 关闭按钮
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            Log.d(TAG, "用户点击关闭按钮")

            // 回调通知用户取消
            onCaptchaResult.onCaptchaResult(-1, null)
            // The listener is told before dismiss, so it still receives -1 even though onDismiss
            // then clears the shared callback.
            dismiss()
        }
    }

    /**
     * 配置 WebSettings
     */
    private fun setWebSetting(webSettings: WebSettings?) {
        webSettings?.apply {
            // 基础 JavaScript 和 DOM 设置
            setJavaScriptEnabled(true)
            // 不使用缓存
            cacheMode = 2
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            setDomStorageEnabled(true)
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            setDefaultTextEncodingName("UTF-8")
            
            // 数据库和缓存设置
            setDatabaseEnabled(true)
            setAppCacheEnabled(false)
            
            // 焦点和键盘
            setNeedInitialFocus(true)
            
            // 追加 User-Agent
            WebViewUserAgentAppender.append(this)
            
            // 禁用内置的缩放控件
            setDisplayZoomControls(false)
            setBuiltInZoomControls(false)
            
            // 启用缩放功能，但保持原始比例
            setSupportZoom(true)
            
            useWideViewPort = true
            loadWithOverviewMode = true
            
            // 设置地理位置
            setGeolocationEnabled(true)
            
            // 设置布局算法为单列
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            
            // 禁止混合内容
            mixedContentMode = 1
            
            // 加载图片
            loadsImagesAutomatically = true
            blockNetworkImage = false
            
            // 设置文字大小
            textZoom = 100
        }
    }

    /**
     * 初始化 WebView
     */
    private fun initWebView() {
        webView?.let { web ->
            try {
                // Only a DFWebView is configured. Any other view type matches no branch and keeps
                // its default settings, with no clients and no JS bridge.
                when (web) {
                    is DFWebView -> {
                        setWebSetting(web.settings)
                        // The context must be an activity. The else throw is caught below, which
                        // leaves the web view without clients or a bridge, while loadCaptchaPage
                        // still runs afterwards.
                        val activity = when {
                            context is androidx.appcompat.app.AppCompatActivity -> context
                            context is androidx.fragment.app.FragmentActivity -> {
                                context as AppCompatActivity
                            }
                            else -> throw IllegalStateException("Context must be AppCompatActivity")
                        }

                        // 设置 WebViewClient 和 WebChromeClient
                        web.webViewClient = BFDWebViewClient(activity)
                        val webChromeClient = BFDWebChromeClient(activity)
                        web.webChromeClient = webChromeClient
                        VdsAgent.setWebChromeClient(web as WebView,webChromeClient)
                        // Exposes the bridge to page script under the name "android". This is the
                        // path by which the captcha result reaches the CaptchaCallbackManager
                        // callback registered later in onCreate.
                        web.addJavascriptInterface(JSBridgeInterface(activity, web, true, "normal_web"), "android")
                        Log.d(TAG, "WebView 初始化成功")
                    }

                }
            } catch (e: Exception) {
                Log.e(TAG, "WebView 初始化失败", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * 加载验证码页面
     */
    private fun loadCaptchaPage() {
        webView?.let { web ->
            try {
                when (web) {
                    is DFWebView -> {
                        web.loadUrl(captchaUrl)
                        VdsAgent.loadUrl(web,captchaUrl)
                    }
                    else -> {
                        // 使用反射调用
                        val loadUrlMethod = web.javaClass.getMethod("loadUrl", String::class.java)
                        // For other view types, a public loadUrl(String) is looked up at runtime.
                        // If there is none, the exception is caught and only logged.
                        loadUrlMethod.invoke(web, captchaUrl)
                    }
                }
                Log.d(TAG, "加载验证码页面: $captchaUrl")
            } catch (e: Exception) {
                Log.e(TAG, "加载验证码页面失败", e)
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置验证码回调监听
     */
    private fun setupCaptchaCallbackListener() {
        Log.d(TAG, "设置验证码回调监听器")


        // 设置 JSBridge 回调监听器
        CaptchaCallbackManager.setCallback(object : CaptchaCallbackManager.CaptchaVerifyCallback {
            // Registered on the shared CaptchaCallbackManager rather than on the view, so it stays
            // active until onDismiss calls clearCallback.
            override fun onCaptchaResult(code: Int?, captchaVerifyParam: String?) {
                Log.d(TAG, "收到 JSBridge 回调: code=$code, param=$captchaVerifyParam")

                try {
                    // On -1 the popup closes itself and still forwards the result. Any other code,
                    // including null, is forwarded without closing, so the listener decides what
                    // happens after a success.
                    if (code == -1) {
                        // 用户取消验证：关闭弹框
                        Log.d(TAG, "用户取消验证，关闭弹框")
                        // 关闭弹框
                        dismiss()
                    }
                    onCaptchaResult.onCaptchaResult(code, captchaVerifyParam)

                } catch (e: Exception) {
                    // Exceptions from dismiss or from the listener are logged and not rethrown to
                    // the bridge.
                    Log.e(TAG, "处理验证码回调时发生异常", e)
                }
            }
        })
    }

    override fun getMaxWidth(): Int {
        // 设置最大宽度为屏幕宽度
        return ScreenUtils.getScreenWidth()
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.d(TAG, "验证码弹框关闭")

        // 如果还没有清理过回调，则清理
        if (!isCallbackCleared) {
            // Runs at most once per popup instance because the flag is never reset.
            com.alvito.maxstore.lib.webview.widget.CaptchaCallbackManager.clearCallback()
            isCallbackCleared = true
        }
    }

    companion object {
        /**
         * 显示验证码公共弹框
         */
        fun show(
            context: Context,
            captchaUrl: String,
            onCaptchaResult: OnCaptchaResultListener
        ): CaptchaCommonPopup {
            val popup = CaptchaCommonPopup(context, captchaUrl, onCaptchaResult)
            // Outside touches and back presses are ignored, so the popup closes through the close
            // button, through a -1 from the page, or through dismiss() called on the returned
            // instance.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
            return popup
        }
    }
}
