package com.alvito.maxstore.mod.ucenter

import android.app.Application
import com.alvito.backend.BackendServer
import com.alvito.maxstore.mod.ucenter.bean.PersonalInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEvent
import com.alvito.maxstore.mod.ucenter.vm.UCenterZxVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * U2 (its view model; the ZX fragment waits for the slice pages' libraries): the ZX user centre
 * turns the stand-in's personal page into page items: the user's header, wallet, orders and the
 * functional block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UCenterZxPageTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        signInZhangsan(server)
    }

    @After
    fun tearDown() {
        println("requests: " + server.requests())
        server.stop()
    }

    @Test
    fun personalPageBecomesItems() {
        val vm = UCenterZxVM()
        val effects = ArrayList<UCenterZxEffect>()
        vm.uiEffects().observeForever { effects.add(it) }
        vm.process(UCenterZxEvent.GetZxUCenterInfo(RuntimeEnvironment.getApplication()))
        assertTrue(waitFor { effects.any { it is UCenterZxEffect.ReturnPageData } })
        assertTrue(server.asked("/cms/front/userCenter/getPersonalPage"))
        val items = effects.filterIsInstance<UCenterZxEffect.ReturnPageData>().first().result
        println("items: $items")
        assertEquals("张三", (items.first() as PersonalInfoBean).userName)
        val codes = items.filterIsInstance<UCenterModuleItem>().map { it.code }
        assertTrue(codes.toString(), codes.containsAll(listOf("MY_WALLET", "MY_ORDER", "FUNCTIONAL")))
    }
}
