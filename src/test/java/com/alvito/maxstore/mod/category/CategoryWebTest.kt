/*
 * Checks that the web category page loads the sort page for the cached city through a redirect
 * parameter and registers the JS bridge. It also checks that, with no stored device id, the page
 * requests one and saves it. The rule clears the device id, cityPage hosts the fragment for city
 * 145, and Robolectric's WebView shadow exposes the last loaded URL and the registered interfaces.
 */
package com.alvito.maxstore.mod.category

import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.mod.category.ui.CategoryIndexWebFragment
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web category page loads the shop's sort page for the city, with the JS bridge, and fetches a device id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryWebTest {
    @get:Rule val app = TestApp {
        initApp()
        // Saving an empty device id makes the page start without one, which triggers the device-id
        // request this test waits for.
        MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", "")
    }
    private val server get() = app.server

    @Test
    fun loadsSortPageWithTheBridge() {
        val fragment = CategoryIndexWebFragment()
        app.cityPage(fragment)
        // The layout's web view wraps a platform WebView. The test takes that inner view so
        // Robolectric's shadow can report what was loaded into it.
        val web = fragment.requireView().findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view).view as android.webkit.WebView
        val url = shadowOf(web).lastLoadedUrl
        // The city=145 query comes from the city that cityPage caches.
        val sort = EnvStoreProvider.getBaseUrl() + "/shopMall/sort?city=145"
        assertTrue(url, url.startsWith(EnvStoreProvider.getBaseUrl() + "/"))
        // The sort URL appears encoded as the redirectUrl value, so the test compares against
        // URLEncoder's UTF-8 form and not the raw URL.
        assertTrue(url, url.contains("redirectUrl=" + URLEncoder.encode(sort, "UTF-8")))
        assertTrue(shadowOf(web).getJavascriptInterface("android") is JSBridgeInterface)
        // no device id yet: the page asks the stand-in for one and keeps it
        waitUntil("the device id") { !MMKVHelper.getInstance().getString("store_mmkv_key_deviceid").isNullOrEmpty() }
        // This ties the saved id to the getDeviceId request instead of some other write to the
        // same key.
        assertTrue(server.requests().any { it.contains("/gw/app/common/getDeviceId") })
    }
}
