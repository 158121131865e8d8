/*
 * Shows a web page in a WebView under a title bar, taking the "url" and "title" strings from the
 * launching intent. onCreate runs its steps in a fixed order: read the extras and set the title,
 * configure the WebView settings, install the clients and load the URL, then wire the back button.
 * The binding comes from initVBAndGetRootView.
 */
package com.alvito.maxstore.lib.webview.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.webview.databinding.WebviewPrivacyActivityBinding
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender

class PrivacyWebViewActivity : VBActivity<WebviewPrivacyActivityBinding>() {
    //  webview标题
    private var mTitle: String? = null

    //  webview网址
    private var mUrl: String? = null

    override fun initVBAndGetRootView(): View {
        mBind = WebviewPrivacyActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initData, because initData loads whatever mUrl holds.
        getIntentData()
        initView()
        initData()
        initListener()
    }

    /**
     * 获取传参
     */
    private fun getIntentData() {
        mUrl = this.intent.getStringExtra("url")
        mTitle = this.intent.getStringExtra("title")
        updateWebviewTitle()
    }

    private fun updateWebviewTitle() {
        // A null or empty title extra falls back to a name. In the gray case that is the company
        // unionName, otherwise the fixed store name. A null or empty fallback leaves tvTitle as
        // the layout set it.
        if (mTitle.isNullOrEmpty()) {
            var name = if (UnityShopProvider.isGray()) {
                CompanyPlatformInfoProvider.getCompanyInfo()?.unionName
            } else {
                "示例商城"
            }
            name?.let {
                if (it.isNotEmpty()) {
                    setTopTitle(it)
                }
            }
        } else {
            mBind.tvTitle.text = mTitle
        }
    }

    private fun setTopTitle(title: String) {
        mBind.tvTitle.text = title
    }


    private fun initView() {
        webViewSetting()
    }


    /**
     * webview参数设置
     */
    private fun webViewSetting() {

        with(mBind.webView.settings) {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            // Local file access is allowed, but scripts in file URLs cannot read other file URLs.
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            allowFileAccessFromFileURLs = false
            defaultTextEncodingName = "UTF-8"
            databaseEnabled = true
            this.setAppCacheEnabled(false)
            this@with.setNeedInitialFocus(true)
            // This flag is passed to WebViewUserAgentAppender, which decides how the user agent is
            // extended.
            val hasShowPrivacy =
                MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy")
            WebViewUserAgentAppender.append(this@with, hasShowPrivacy)

            setDisplayZoomControls(false)
            builtInZoomControls = false
            setSupportZoom(true)
            // Together with loadWithOverviewMode, pages are laid out at their viewport width and
            // zoomed out to fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            setGeolocationEnabled(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN


            // Lets HTTPS pages load HTTP subresources.
            this.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            loadsImagesAutomatically = true
            blockNetworkImage = false

            // Pins text scaling at 100 percent.
            textZoom = 100
        }

    }

    private fun initData() {
        // A plain WebViewClient keeps link navigation inside this WebView.
        mBind.webView.webViewClient = WebViewClient()
        mBind.webView.webChromeClient = WebChromeClient()
        // A missing or empty URL leaves the WebView blank.
        mUrl?.let {
            if (it.isNotEmpty()) {
                mBind.webView.loadUrl(it)
            }
        }
    }

    private fun initListener() {
        mBind.ivBack.setOnClickListener {
            // The back button first walks back through the page history and only closes the
            // activity when there is no page to return to.
            if (mBind.webView.canGoBack())
                mBind.webView.goBack()
            else finish()
        }
    }
}
