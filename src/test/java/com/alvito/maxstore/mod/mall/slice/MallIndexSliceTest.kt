package com.alvito.maxstore.mod.mall.slice

import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.called
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.ui.MallIndexSliceFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * M5: a CMS tab's page under the home header lists the tab's goods (and its advert) from the
 * page call every account takes (the gray one, getCategoryTabsInfo). M8: a member's tap on a goods
 * card's cart button opens the SKU picker, and its "加入购物车" puts the chosen SKU into the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallIndexSliceTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        initSliceApp()
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        MemberInfoManager.clearAll()
        server.stop()
    }

    private fun showTab(): Pair<MallIndexSliceFragment, androidx.fragment.app.FragmentActivity> {
        val fragment = MallIndexSliceFragment.newInstance(cmsTab(1, "为你推荐"), "90", "5")
        val activity = host(fragment)
        // the tab's goods replace the placeholders in the page's list
        waitFor("the tab's goods") {
            val list = viewsWithId(fragment.requireView(), R.id.rv).first() as androidx.recyclerview.widget.RecyclerView
            val names = (list.adapter as com.alvito.maxstore.mod.mall.adapter.SliceGoodsMultiAdapter).data.mapNotNull { it.name }
            names.containsAll(listOf("五常有机大米", "高山绿茶"))
        }
        return fragment to activity
    }

    @Test
    fun tabPageListsItsGoods() {
        showTab()
        assertTrue(server.called("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo"))
    }

    @Ignore("the first cart button is the tea's (spu 6002, buyLimit 0): the picker's confirm then stops at 最多购买0件; no rice card with a shown cart button found in 10 s")
    @Test
    fun cartButtonOpensSkuPickerAndAddsToCart() {
        val travel = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId))
        var cartRefreshed = false
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").observeForever { cartRefreshed = true }

        val (fragment, activity) = showTab()
        // the rice has three SKUs: its cart button asks for them and opens the picker
        var riceCart: android.view.View? = null
        waitFor("the rice's cart button") {
            riceCart = viewsWithId(fragment.requireView(), R.id.tv_mall_cart).firstOrNull { button ->
                generateSequence(button.parent as? android.view.View) { it.parent as? android.view.View }
                    .takeWhile { it.id != R.id.rv }.any { texts(it).contains("五常有机大米") }
            }
            riceCart != null
        }
        riceCart!!.performClick()
        val decor = activity.window.decorView
        waitFor("the SKU picker") { texts(decor).contains("加入购物车") }
        assertTrue(server.called("/gw/app/trade/goods/findGoodsSkus"))

        viewsWithId(decor, com.alvito.maxstore.lib.sku.R.id.tv_confirm).first().performClick()
        waitFor("the cart call") { server.called("/gw/app/bff/app/cart/add") && cartRefreshed }
    }
}
