/*
 * Runs the app from splash to the index screen under AppRun, for a user whose shop turns on the
 * multi-tab home. The first test checks the city and search word, the two tabs, each tab page's
 * web view and JS bridge, the shop ad popup and the sticky-header swap. loadedPages reads every
 * DFWebView's current URL, decoded, so the assertions can match query parameters nested inside the
 * login redirect. The second test edits the stored page config before the app starts, to show that
 * a three-digit colour still lets the tabs be built.
 */
package com.alvito.maxstore.mod.multitabmall

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alvito.maxstore.asked
import com.alvito.maxstore.index.AppRun
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.widget.DFWebView
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.multitabmall.adapter.MultiTabViewPagerAdapter
import com.alvito.maxstore.mod.multitabmall.fragment.MultiTabMallFragment
import com.alvito.maxstore.texts
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor
import com.angcyo.tablayout.DslTabLayout
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URLDecoder

/**
 * lisi (shop web1002, whose CMS config sets multiTabsFlag) starts the app: the home tab is the multi-tab home
 * built from the shop's page HOME_WEB1002 (POST /mall/bff/cms/v1/page/get): the city and a search word of the shop,
 * the page's tabs and the selected tab's web page (through the login redirect that carries the shop's cookies) with
 * the JS bridge; a tap on the second tab selects it and shows its page; a second after the home comes up, the shop
 * ad shows; the page's /handler/tabStickyStateChanged call folds the header.
 */
@RunWith(RobolectricTestRunner::class)
class MultiTabMallTest {
    @get:Rule val run = AppRun()

    /**
     * Decodes as UTF-8 because the tab page address sits URL-encoded inside redirectUrl. Web views
     * with no URL yet are skipped by mapNotNull, and each DFWebView's inner view is cast to
     * WebView.
     */
    private fun View.loadedPages(): List<String> = views().filterIsInstance<DFWebView>()
        .mapNotNull { (it.view as WebView).url }.map { URLDecoder.decode(it, "UTF-8") }

    @Test
    fun lisiHomeShowsHeaderTabsAndPagesAndTheShopAd() {
        run.server.signInLisi()
        // The splash flow has to run first. Its second value, asserted non-null, is what openIndex
        // starts the index screen from.
        val index = run.openIndex(run.runSplashFlow().second!!)
        val root = index.window.decorView
        val tabs = root.findViewById<DslTabLayout>(R.id.multi_tab_layout)
        // The tab layout may still be null here, and the null-safe check keeps the wait polling
        // instead of throwing. Exactly two children means both tabs of the page were built.
        assertTrue("tabs built", waitFor { tabs?.childCount == 2 })
        assertTrue(index.supportFragmentManager.fragments.any { it is MultiTabMallFragment })
        assertEquals(listOf("精选", "节日福利"), tabs.texts())
        assertTrue("search word", waitFor { root.texts().contains("中秋月饼") })
        assertTrue("page", waitFor { root.loadedPages().any { it.contains("redirectUrl=https://m.shop.example/tmall/marketingList?pageCode=WEB_TAB_CHOICE") } })
        // The bridge is read through the Robolectric shadow of the first DFWebView's WebView,
        // under the name "android" it was registered with.
        val bridge = shadowOf(root.views().filterIsInstance<DFWebView>().first().view as WebView).getJavascriptInterface("android")
        assertTrue(bridge is JSBridgeInterface)
        // what the user sees has room on the screen
        ShadowLooper.idleMainLooper()
        // Matched on both id and text, because the same id can occur on more than one view in the
        // tree.
        val word = root.views().first { it.id == R.id.tv_search_shading_words && (it as TextView).text == "中秋月饼" }
        for (view in listOf(root.findViewById(R.id.tv_mt_current_city), word, tabs, root.findViewById(R.id.mt_consecutive_vp2),
                root.views().first { it is DFWebView })) {
            // view.toString() is the failure message, so a failing view is named in the output.
            // isShown needs every parent to be visible, and a height above zero rules out views
            // collapsed to nothing.
            assertTrue(view.toString(), view.isShown && view.height > 0)
        }
        assertEquals("上海", root.findViewById<TextView>(R.id.tv_mt_current_city).text.toString())

        // the home asks for its page on create and again on resume; a second answer reloads every tab's page, so
        // the second page may be loaded before the tap: the tap selects it and its page is the festival's
        val pager = root.findViewById<ConsecutiveViewPager2>(R.id.mt_consecutive_vp2).viewPager2
        assertEquals(0, pager.currentItem)
        // Tapping child 1 of the tab layout, instead of setting the pager, tests the link from tab
        // to pager.
        tabs.getChildAt(1).performClick()
        assertTrue("second page", waitFor {
            // getFragment(1) may be null until the pager creates that page. The ?. chain compared
            // with == true turns that case into false, which keeps the wait polling.
            pager.currentItem == 1 && (pager.adapter as MultiTabViewPagerAdapter).getFragment(1)?.view
                ?.loadedPages()?.any { it.contains("pageCode=WEB_TAB_FESTIVAL") } == true
        })

        // the popups are asked for a second after the home came up: the shop's ad
        assertTrue(waitFor { run.server.asked("/cms/front/popup/getUserPopupInfo") })
        assertTrue("shop ad", waitFor {
            // Both parts must hold: the popup is shown, and its iv_top image has real height, so
            // an ad whose image never laid out does not pass.
            root.views().any { it is MallPopup && it.isShown } && (root.findViewById<View>(R.id.iv_top)?.height ?: 0) > 0
        })

        // the page reports its tab bar sticky: the head image gives way to the plain ceiling
        (bridge as JSBridgeInterface).callHandler("tabStickyStateChanged", """{"callbackTag":"s1","params":{"isSticky":true}}""")
        assertTrue("header sticky", waitFor(3000) {
            // Checked both ways, with a 3000 ms limit: the ceiling background must be shown and
            // the banner image hidden.
            root.findViewById<View>(R.id.iv_mt_ceiling_bg).isShown && !root.findViewById<View>(R.id.iv_banner_image).isShown
        })
    }

    /** A tab title colour in the short "#RGB" form falls back to the default colours: the tabs are still built. */
    @Test
    fun aShortTitleColourStillBuildsTheTabs() {
        run.server.signInLisi()
        // The row is found in the multiTabPages table by its pageCode. The edit is made before the
        // splash flow runs, so it has to be in place when the home page is requested.
        val page = run.server.store().table("multiTabPages").map { it.asJsonObject }.first { it["pageCode"].asString == "HOME_WEB1002" }
        val layout = page.getAsJsonArray("componentLayoutList")[0].asJsonObject
        // content is a JSON string inside the layout, so the colour is swapped by plain text
        // replacement. String.replace leaves the text untouched if that exact spacing is not
        // present.
        layout.addProperty("content", layout["content"].asString.replace("\"titleColor\": \"#FF333333\"", "\"titleColor\": \"#333\""))
        val tabs = run.openIndex(run.runSplashFlow().second!!).window.decorView.findViewById<DslTabLayout>(R.id.multi_tab_layout)
        assertTrue("tabs built", waitFor { tabs?.childCount == 2 })
        assertEquals(listOf("精选", "节日福利"), tabs.texts())
    }
}
