/*
 * Checks the web page menu's cart badge. The first test logs in through MixApi trialLogin against
 * the fake backend, saves the session, inserts one cart row into the server's store, then sends
 * CartCountEvent to WebViewVM and captures the CartCountEffect from uiEffects. The second test
 * hosts WebviewMenuFragment and checks that posting 0 on the refresh key through LiveEventBus
 * hides the badge.
 */
package com.alvito.maxstore.lib.webview

import android.app.Application
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.webview.effect.WebViewPageEffect
import com.alvito.maxstore.lib.webview.pop.WebviewMenuFragment
import com.alvito.maxstore.lib.webview.effect.WebViewPageEvent
import com.alvito.maxstore.lib.webview.vm.WebViewVM
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked
import com.alvito.maxstore.views
import com.jeremyliao.liveeventbus.LiveEventBus
import org.robolectric.shadows.ShadowLooper

/** Menu: the web page's cart badge is the number of goods the backend holds in the user's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebMenuCartCountTest {
    /**
     * Initialises the app, then sets the build type to release before each test.
     */
    @get:Rule val app = TestApp {
        initApp()
        EnvStoreProvider.initBuildType("release")
    }
    private val server get() = app.server

    @Test
    fun cartBadgeCountsTheUsersGoods() {
        // The token and userId returned by trialLogin become the saved session. The cart row below
        // belongs to that userId.
        val login = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        val user = login.data!!
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = user.token, userId = user.userId))
        // A single row with goodsNum 3, so the expected count is 3.
        server.store().insert("cart", "cartItemId", JsonObject().apply {
            addProperty("userId", user.userId)
            addProperty("goodsId", 1001)
            addProperty("goodsNum", 3)
        })

        val vm = WebViewVM()
        var count: Int? = null
        // observeForever is used because there is no lifecycle owner. Effects other than
        // CartCountEffect are ignored.
        vm.uiEffects().observeForever { if (it is WebViewPageEffect.CartCountEffect) count = it.count }
        vm.process(WebViewPageEvent.CartCountEvent)
        // Waits up to 10 s for the asynchronous count.
        waitFor(10_000) { count != null }
        assertEquals(3, count)
        assertEquals(true, server.asked("/gw/app/bff/app/cart/count"))
    }

    @Test
    fun cartBadgeGoesWhenTheCartIsEmptied() {
        // With these arguments, the test expects the badge to start at "3".
        val page = app.host(WebviewMenuFragment.newInstance("0", "3"))
        val menu = page.findViewById<RecyclerView>(R.id.rv_menu)
        fun badges(): List<String> {
            // Measure and layout are needed for the RecyclerView to have children to search.
            menu.measure(0, 0); menu.layout(0, 0, 1080, 600)
            return menu.views().filterIsInstance<TextView>()
                .filter { it.id == R.id.tv_cartCount && it.visibility == View.VISIBLE && it.text.isNotEmpty() }
                .map { it.text.toString() }
        }
        assertEquals(listOf("3"), badges())
        // Posts 0 on the refresh key. Idling runs the observer, after which no visible, non-empty
        // badge may remain.
        LiveEventBus.get<Int>("Event_webview_refresh_cart_count").post(0)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), badges())
    }
}
