/*
 * Drives the cart fragment in Robolectric, then makes by hand the requests its web view would
 * make. The test signs in, seeds one cart row and clears the device id before hosting the
 * fragment, so the fragment starts from that state. Robolectric's WebView only records the URL it
 * is given, so the test reads that URL from the platform WebView inside the SDK one and checks its
 * parts. HttpURLConnection then fetches the redirect without following it, and fetches the cart
 * page with the redirect's cookie.
 */
package com.alvito.maxstore.mod.shoppingcart

import android.app.Application
import android.view.View
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.asked
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.mod.multitabmall.signInWithShop
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cart tab opens the cart H5 page through the login redirect, carrying the device id, the
 * city and the user's token; the redirect sets the session cookie and the page lists the user's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingCartWebTest {
    /**
     * No sign-in block is given to the rule. The test signs in itself because it needs the
     * returned token for the URL and cookie checks.
     */
    @get:Rule val app = TestApp()
    /**
     * This getter reads app.server each time it is used, which happens during the test after the
     * rule has applied, not when the test class is built.
     */
    private val server get() = app.server

    @Test
    fun cartTabLoadsCartPageThroughLoginRedirect() {
        // The URL and the Set-Cookie header are both expected to carry exactly this token.
        val token = server.signInWithShop()
        // The final check expects the page to show this goodsName followed by × 2, where 2 is this
        // goodsNum.
        server.store().insert("cart", "cartItemId", JsonObject().apply {
            addProperty("userId", 100001)
            addProperty("goodsId", 1001)
            addProperty("goodsName", "五常大米 5kg")
            addProperty("goodsNum", 2)
        })
        // a first start: no device id yet (other tests of this run may have left one)
        MMKVHelper.getInstance().remove("store_mmkv_key_deviceid")
        // Cleared together with the stored key so the fragment finds no device id in either place.
        CMSPageConfig.dfDeviceid = ""
        val activity = app.host(ShoppingCartWebFragment())
        // no device id yet: the page asks the stand-in for one
        assertTrue(waitFor { server.asked("/gw/app/common/getDeviceId") })

        val web = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view)
        val system = web.view as android.webkit.WebView
        // A WebView's url stays null until something is loaded, and the load may come only after
        // the device-id answer, so the test waits for it.
        assertTrue(waitFor { system.url != null })
        val url = system.url!!
        // The path may end in zxRedirect or redirect on any host, and dfDeviceId must be the first
        // query parameter, though its value may be empty. The URL itself is the failure message.
        assertTrue(url, Regex("https://[^/]+/df-gw/user/login/(zxR|r)edirect\\?dfDeviceId=.*").matches(url))
        // The value is cut at the next &, so redirectUrl has to arrive URL-encoded. For example,
        // %3Fcity%3D145 decodes back to ?city=145. If redirectUrl is absent, substringAfter
        // returns the whole URL and the endsWith check below fails.
        val redirectUrl = URLDecoder.decode(url.substringAfter("redirectUrl=").substringBefore("&"), "UTF-8")
        assertTrue(redirectUrl, redirectUrl.endsWith("/tmall/shopping/cart?city=145"))
        assertTrue(url.contains("dfflone=$token"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_un_login).visibility)
        // Robolectric's shadow records interfaces added with addJavascriptInterface, so this
        // checks that the bridge was registered as android on the inner platform WebView.
        assertTrue(shadowOf(system).getJavascriptInterface("android") is JSBridgeInterface)

        // what the web view gets there: a redirect with the session cookie, then the user's cart
        val redirect = URL(url).openConnection() as HttpURLConnection
        // Without this, HttpURLConnection would follow the 302, and responseCode would be the cart
        // page's status instead.
        redirect.instanceFollowRedirects = false
        assertEquals(302, redirect.responseCode)
        assertEquals(redirectUrl, redirect.getHeaderField("Location"))
        // orEmpty turns a response with no Set-Cookie into an empty list, which fails the check
        // below with the cookie list as the message.
        val cookies = redirect.headerFields["Set-Cookie"].orEmpty()
        // The ; in the prefix requires the cookie value to be the token exactly, not a longer
        // value that starts with it.
        assertTrue(cookies.toString(), cookies.any { it.startsWith("dfflone=$token;") })
        val cart = URL(redirectUrl).openConnection() as HttpURLConnection
        // The cookie is set by hand rather than relying on any cookie handling between the two
        // connections.
        cart.setRequestProperty("Cookie", "dfflone=$token")
        // inputStream throws for a 4xx or 5xx status, so such an answer fails here, before the
        // text check.
        val page = cart.inputStream.readBytes().toString(Charsets.UTF_8)
        assertTrue(page, page.contains("五常大米 5kg × 2"))
    }
}
