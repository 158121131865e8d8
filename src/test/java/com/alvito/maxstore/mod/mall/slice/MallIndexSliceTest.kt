package com.alvito.maxstore.mod.mall.slice

import com.alvito.maxstore.asked
import com.alvito.maxstore.mod.mall.R
import com.alvito.cms.components.model.GoodsTag
import com.alvito.maxstore.mod.mall.ui.MallIndexSliceFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alvito.maxstore.mod.mall.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page shows the goods-feed tabs of its CMS page (its categorytabs component) and the
 * first tab's page lists the tab's goods (and its advert) from the page call every account takes
 * (the gray one, getCategoryTabsInfo). A member's tap on a goods card's cart button opens the
 * SKU picker, and its "加入购物车" puts the chosen SKU into the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallIndexSliceTest {
    @get:Rule
    val app = MallTestRule()
    private val server get() = app.server

    private fun showTab(): Pair<MallIndexSliceFragment, androidx.fragment.app.FragmentActivity> {
        val (fragment, activity) = app.homeTab<MallIndexSliceFragment>("为你推荐")
        // the tab's goods replace the placeholders in the page's list
        waitFor("the tab's goods") {
            val list = viewsWithId(fragment.requireView(), R.id.rv).first() as RecyclerView
            val names = (list.adapter as com.alvito.maxstore.mod.mall.adapter.SliceGoodsMultiAdapter).data.mapNotNull { it.name }
            names.containsAll(listOf("五常有机大米", "高山绿茶"))
        }
        return fragment to activity
    }

    @Test
    fun tabPageListsItsGoods() {
        app.signIn()
        val (_, activity) = showTab()
        assertTrue(texts(activity.window.decorView).containsAll(listOf("为你推荐", "健康美食")))
        assertTrue(server.asked("/gw/app/bfd/cms/v1/page/getCategoryTabsList"))
        assertTrue(server.asked("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo"))
    }

    @Test
    fun tagWithoutRulesOrTextIsShown() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val adapter = com.alvito.maxstore.mod.mall.adapter.MallGoodsTagsAdapter(arrayListOf(
            GoodsTag(mktFrontType = "2001", rulesDtos = emptyList()), GoodsTag(mktFrontType = "9003")))
        val text = { i: Int -> adapter.createView(context, null, i)!!.findViewById<android.widget.TextView>(R.id.tv_other).text.toString() }
        org.junit.Assert.assertEquals(context.getString(R.string.text_cash_back), text(0))
        org.junit.Assert.assertEquals("", text(1))
    }

    /** One goods card of the tab's list, bound in a page; its icons (channel tag, bean) are still loading. */
    private fun goodsCard(goodsJson: String): View {
        val host = com.alvito.cms.components.CmsTestHost(app)
        val adapter = com.alvito.maxstore.mod.mall.adapter.SliceGoodsMultiAdapter("1", 0, "为你推荐", "15", host.activity)
        adapter.setList(listOf(com.google.gson.Gson().fromJson(goodsJson, com.alvito.cms.components.model.GoodsElement::class.java)))
        return host.show(adapter)
    }

    @Test
    fun goodsNameShowsWhileItsChannelIconLoads() {
        val card = goodsCard("""{"goodsId":7101,"mallSpuId":97101,"name":"五常有机大米","goodsType":1,"price":59.0,
            "promotionTag":{"categoryId":1,"goodsId":7101,"tags":[{"mktFrontType":"9006","mktIcon":"https://m.shop.example/img/channel.png"}]}}""")
        assertTrue(texts(card).toString(), texts(card).contains("五常有机大米"))
    }

    @Test
    fun groupPriceShowsWhileItsBeanIconLoads() {
        val card = goodsCard("""{"goodsId":7102,"mallSpuId":97102,"name":"高山绿茶","goodsType":1,
            "promotionTag":{"categoryId":1,"goodsId":7102,"groupItem":"Y","groupItemClassStyle":"2","groupItemPrice":99.9,"groupItemPriceLimit":30.0}}""")
        assertTrue(texts(card).toString(), texts(card).contains("69.9+ 30"))
    }

    @Test
    fun cartButtonOpensSkuPickerAndAddsToCart() {
        app.signIn()
        var cartRefreshed = false
        val refreshed = androidx.lifecycle.Observer<Boolean> { cartRefreshed = true }
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").observeForever(refreshed)

        val (fragment, activity) = showTab()
        // the rice card's cart button asks for the rice's three SKUs and opens the picker
        val list = viewsWithId(fragment.requireView(), R.id.rv).first() as RecyclerView
        val riceCart = {
            list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { card -> texts(card).any { "五常有机大米" in it } }
                ?.let { card -> viewsWithId(card, R.id.tv_mall_cart).firstOrNull { it.visibility == View.VISIBLE } }
        }
        waitFor("the rice's cart button") { riceCart() != null }
        riceCart()!!.performClick()
        val decor = activity.window.decorView
        waitFor("the SKU picker") { texts(decor).contains("加入购物车") }
        assertTrue(server.asked("/gw/app/trade/goods/findGoodsSkus"))

        viewsWithId(decor, com.alvito.maxstore.lib.sku.R.id.tv_confirm).first().performClick()
        waitFor("the cart call") { server.asked("/gw/app/bff/app/cart/add") && cartRefreshed }
        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").removeObserver(refreshed)
        assertTrue(server.store().findAll("cart", "spuId", 6001L).isNotEmpty())
    }
}
