/*
 * Returns false to let the web view load a URL itself and true once the URL is handled; the scheme
 * check runs before the tab-page match.
 */
package com.alvito.maxstore.mod.multitabmall.web

import android.content.Intent
import android.net.Uri
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 多Tab首页中H5页签的 WebViewClient：页签自己的页面（地址带 `#mt_tab=` 标记，或经登录跳转
 * `df-gw/user/login/redirect` 进入）留在页签里加载；页面里点开的其他 http(s) 链接另开一个
 * 网页（/web/index/page），页签停在原处；tel:、mailto: 等其他协议交给系统处理。
 */
class MultiTabMallWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Lowercasing lets "HTTPS" or "Tel" compare as lowercase; a URL without a scheme gives
        // null and is treated like http(s).
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != null && scheme != "http" && scheme != "https") {
            // A failed start, such as no app for the scheme, is swallowed and true is still
            // returned, so the web view never loads that URL.
            runCatching {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            return true
        }
        if (isTabPage(url)) return false
        StartPageUtils.startWebPage(view.context, url, "")
        return true
    }

    /**
     * The zxRedirect path needs its own check because "zxRedirect" does not contain the lowercase
     * "redirect" path.
     */
    private fun isTabPage(url: String): Boolean =
        url.contains(TAB_MARK) || url.contains(REDIRECT_PATH) || url.contains(ZX_REDIRECT_PATH)

    private companion object {
        /** MultiTabViewPagerAdapter 给每个页签地址加的标记 */
        const val TAB_MARK = "#mt_tab="
        const val REDIRECT_PATH = "df-gw/user/login/redirect"
        const val ZX_REDIRECT_PATH = "df-gw/user/login/zxRedirect"
    }
}
