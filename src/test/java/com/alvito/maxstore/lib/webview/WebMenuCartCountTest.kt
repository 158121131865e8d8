package com.alvito.maxstore.lib.webview

import android.app.Application
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.webview.effect.WebViewPageEffect
import com.alvito.maxstore.lib.webview.effect.WebViewPageEvent
import com.alvito.maxstore.lib.webview.vm.WebViewVM
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** W0 menu: the web page's cart badge is the number of goods the backend holds in the user's cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebMenuCartCountTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKVHelper.initialize(app)
        EnvStoreProvider.initBuildType("release")
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun cartBadgeCountsTheUsersGoods() {
        val login = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        val user = login.data!!
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = user.token, userId = user.userId))
        server.store().insert("cart", "cartItemId", JsonObject().apply {
            addProperty("userId", user.userId)
            addProperty("goodsId", 1001)
            addProperty("goodsNum", 3)
        })

        val vm = WebViewVM()
        var count: Int? = null
        vm.uiEffects().observeForever { if (it is WebViewPageEffect.CartCountEffect) count = it.count }
        vm.process(WebViewPageEvent.CartCountEvent)
        val deadline = System.currentTimeMillis() + 10000
        while (count == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(3, count)
        assertEquals(true, server.requests().any { it.contains("/gw/app/bff/app/cart/count") })
    }
}
