package com.alvito.maxstore.mod.multitabmall

import android.app.Application
import android.view.View
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.alvito.maxstore.lib.webview.widget.DFWebView
import com.alvito.maxstore.mod.multitabmall.fragment.MultiTabMallFragment
import com.angcyo.tablayout.DslTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import com.alvito.maxstore.FragmentHost
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * T1: the multi-tab home builds its tabs from the CMS page the stand-in serves
 * (POST /mall/bff/cms/v1/page/get) and its search opens the /ms/ web page;
 * T2: the H5 page of the selected tab loads in the reused web view with the JS bridge, and the
 * page's /handler/tabStickyStateChanged call makes the header sticky.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiTabMallTest {
    @get:Rule val app = TestApp {
        server.signInWithShop()
        ThemeInfoProvider.setPageCode("MT_HOME_ZX1001")
    }
    private val server get() = app.server

    private fun openHome(): FragmentHost {
        val activity = app.host(MultiTabMallFragment())
        val tabs = activity.findViewById<DslTabLayout>(R.id.multi_tab_layout)
        assertTrue("tabs built", waitFor { tabs.childCount == 3 })
        return activity
    }

    @Test
    fun homeBuildsTabsFromCmsPageAndSearchOpensWebPage() {
        val activity = openHome()
        val root = activity.window.decorView
        assertTrue(server.asked("/mall/bff/cms/v1/page/get"))
        val tabTexts = activity.findViewById<DslTabLayout>(R.id.multi_tab_layout).texts()
        assertTrue(tabTexts.toString(), tabTexts.containsAll(listOf("推荐", "生鲜", "电影")))
        // the search words of the signed-in user's city
        assertTrue(waitFor { root.texts().contains("大米") })
        assertTrue(server.asked("/gw/app/word/list"))

        assumeTrue("web pages open through RouterLoader's table, not yet in the build", routeTableBuilt())
        val word = root.views().first { it.id == R.id.tv_search_shading_words && (it as android.widget.TextView).text == "大米" }
        word.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DFWebViewActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("url")!!.contains("/ms/?city=145&shadedWords=大米"))
    }

    @Test
    fun tabPageLoadsWithBridgeAndStickyCallFoldsHeader() {
        val activity = openHome()
        val root = activity.window.decorView
        assertTrue("tab page attached", waitFor { root.views().any { it is DFWebView } })
        val web = root.views().filterIsInstance<DFWebView>().first()
        val system = web.view as android.webkit.WebView
        // the tab's page, through the login redirect that carries the shop's cookies
        val loaded = java.net.URLDecoder.decode(system.url!!, "UTF-8")
        assertTrue(loaded, loaded.contains("redirectUrl=https://m.shop.example/tmall/marketingList?pageCode=MT_TAB_RECOMMEND#mt_tab=0"))
        val bridge = shadowOf(system).getJavascriptInterface("android")
        assertTrue(bridge is JSBridgeInterface)

        assumeTrue("bridge calls reach handlers through RouterLoader's table, not yet in the build", routeTableBuilt())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_mt_ceiling_bg).visibility)
        // the page reports its tab bar sticky a while after the home page came up (the header ignores bursts)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        (bridge as JSBridgeInterface).callHandler("tabStickyStateChanged", """{"callbackTag":"s1","params":{"isSticky":true}}""")
        assertTrue("header sticky", waitFor(3000) {
            activity.findViewById<View>(R.id.iv_mt_ceiling_bg).visibility == View.VISIBLE &&
                activity.findViewById<View>(R.id.iv_banner_image).visibility == View.GONE
        })
    }
}
