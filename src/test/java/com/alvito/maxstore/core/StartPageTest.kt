package com.alvito.maxstore.core

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.widget.popup.MomofudePrivateDomainPopup
import com.alvito.maxstore.lib.widget.R as WidgetR
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.ui.SplashActivity
import com.google.gson.Gson
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** The navigation facade through the route table, short links and the app's deep link. */
@RunWith(RobolectricTestRunner::class)
class StartPageTest {
    @get:Rule val app = TestApp {}
    private val server get() = app.server

    /** A web link opens the web page, which loads it behind the redirect carrying the device id; log-in reaches /login/page. */
    @Test
    fun webAndLoginPagesAreReachedThroughTheRoutes() {
        val host = app.open(FragmentActivity::class.java)
        val url = "https://m.shop.example/pages/act?id=3"
        Thread.sleep(1100) // web links are ignored within a second of the last one
        StartPageUtils.startWebPage(host, url, "活动")
        ShadowLooper.idleMainLooper()
        val web = shadowOf(host).nextStartedActivity
        assertEquals(DFWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.getStringExtra("url"))
        assertEquals("活动", web.getStringExtra("title"))
        assertTrue(web.getBooleanExtra("isNeedAddDeviceId", false))

        CMSPageConfig.dfDeviceid = "dev-42"
        val page = app.open(DFWebViewActivity::class.java, web)
        ShadowLooper.idleMainLooper()
        val loaded = shadowOf(systemWebViewIn(page.window.decorView)!!).lastLoadedUrl
        assertTrue(loaded, loaded.contains("dfDeviceId=dev-42"))
        assertTrue(loaded, loaded.contains("redirectUrl=" + URLEncoder.encode(url, "UTF-8")))

        StartPageUtils.startLoginPage(host)
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** A private-domain link (link type 15) first asks in the widget popup; confirming opens the page. */
    @Test
    fun privateDomainLinkIsConfirmedFirst() {
        val host = app.open(FragmentActivity::class.java)
        val url = "https://m.shop.example/pages/private"
        Thread.sleep(1100)
        StartPageUtils.startWebPage(host, url, "私域", realLinkType = "15")
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(host).peekNextStartedActivity())
        val popup = findView(host.window.decorView) { it is MomofudePrivateDomainPopup }!!
        popup.findViewById<View>(WidgetR.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        val web = shadowOf(host).nextStartedActivity
        assertEquals(DFWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.getStringExtra("url"))
    }

    private fun findView(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A short link is resolved by the backend to its long link; an unknown one is an error. */
    @Test
    fun shortLinkIsResolved() {
        val known = runBlocking { ShortLinkResolver.resolveAndExtract("https://s.shop.example/aB3dE9") }
        assertEquals(known.error, "https://m-zx.shop.example/tmall/marketingList?id=88", known.longUrl)
        assertFalse(known.needBind)
        // a card link carries its password in qrcode: the card is to be bound
        val card = runBlocking { ShortLinkResolver.resolveAndExtract("https://s.shop.example/qR7kP2") }
        assertTrue(card.needBind)
        assertEquals("8866123", card.password)
        val unknown = runBlocking { ShortLinkResolver.resolveAndExtract("https://s.shop.example/zzz999") }
        assertNotNull(unknown.error)
        assertEquals("invalid short url", runBlocking { ShortLinkResolver.resolveAndExtract("aB3dE9") }.error)
    }

    /** The deep link dfflmax://dfw with an H5 payload opens the web page on its url. */
    @Test
    fun deepLinkOpensTheWebPage() {
        val target = "https://m.shop.example/pages/spring"
        val link = "dfflmax://dfw?{\"type\":\"2\",\"params\":{\"url\":\"$target\"}}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        Thread.sleep(1100)
        val splash = app.open(SplashActivity::class.java, intent)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(DFWebViewActivity::class.java.name, started.component!!.className)
        assertEquals(target, started.getStringExtra("url"))
    }

    /** The deep link's H5 payload on a host outside the shop's domain opens no web page. */
    @Test
    fun deepLinkToAnotherHostOpensNoWebPage() {
        val link = "dfflmax://dfw?{\"type\":\"2\",\"params\":{\"url\":\"https://pages.other.example/spring\"}}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        Thread.sleep(1100)
        val splash = app.open(SplashActivity::class.java, intent)
        ShadowLooper.idleMainLooper()
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.toString(), DFWebViewActivity::class.java.name in started)
    }

    /** A link to a bottom tab that comes after the category tab switches to that tab, not to a web page. */
    @Test
    fun linkToATabAfterTheCategoryTabOpensTheNativeTab() {
        val theme = Gson().fromJson("""{"commonComponents":{"bottomTab":{"tabItems":[
            {"tabCode":"category","url":"https://m.shop.example/shopMall/sort"},
            {"tabCode":"shoppingCart","url":"https://m.shop.example/tmall/shopping/cart"}]}}}""", ThemeInfoBean::class.java)
        ThemeInfoProvider.setThemeInfo(theme, null, null)
        try {
            assertTrue(StartPageUtils.isJumpToNativeIndex("https://m.shop.example/tmall/shopping/cart?from=share"))
        } finally {
            ThemeInfoProvider.removeThemeInfoAndResetPageCode()
        }
    }
}
