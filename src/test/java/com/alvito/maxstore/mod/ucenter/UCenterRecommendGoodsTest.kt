package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterIndexSliceFragment
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterZxFragment
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.growingio.android.sdk.collection.GrowingIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.FragmentHost
import com.alvito.cms.components.model.CmsTabsResult
import org.junit.Rule
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts

/**
 * Below the ZX user centre the recommendation page's tabs show their goods (a slice page per
 * tab; the selected tab is tracked as a tab-label click); the cart button of a goods with one spec
 * adds its minimum quantity to the signed-in user's cart on the stand-in. Goods that come in while
 * the page is in the background show when it returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1600dp")
class UCenterRecommendGoodsTest {
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun sliceListsGoodsAndAddsToCart() {
        val zx = UCenterZxFragment()
        app.host(zx)
        val tea = "高山绿茶 100g 罐装"
        assertTrue(waitFor(60_000) { sliceRoot(zx)?.texts()?.any { it.contains(tea) } == true })
        assertTrue(server.asked("/mall/bff/bfd/cms/v1/page/getCategoryTabsList"))
        val slice = sliceRoot(zx)!!
        println("slice texts: ${slice.texts()}")
        assertTrue(slice.texts().any { it.contains("五常有机大米 2.5kg 袋装") })
        // the selected tab is tracked as a tab-label click, with the plain module and element names
        assertTrue(GrowingIO.getInstance().events.any {
            it.name == "DF_elementClick" && it.payload.optString("df_modulename") == TrackingNames.Modules.mallTabLabel.value &&
                it.payload.optString("df_elementname") == TrackingNames.Elements.clickTabLabel.value
        })

        // the cart button in the tea's cell (tea: buy at least 2)
        val rv = slice.findViewById<RecyclerView>(R.id.rv)
        val cell = (0 until rv.childCount).map { rv.getChildAt(it) }.first { c -> c.texts().any { it.contains(tea) } }
        val cart = cell.findViewById<View>(com.alvito.cms.components.R.id.tv_mall_cart)
        assertEquals(View.VISIBLE, cart.visibility)
        cart.performClick()
        val store = server.store()
        assertTrue(waitFor { server.asked("/gw/app/bff/app/cart/add") && store.findAll("cart", "userId", 100001).isNotEmpty() })
        val row = store.findAll("cart", "userId", 100001).single()
        assertEquals(600201L, row.get("goodsId").asLong)
        assertEquals(2L, row.get("goodsNum").asLong)
    }

    @Test
    fun goodsArrivingWhileThePageIsInTheBackgroundShowOnReturn() {
        val page = app.start(FragmentHost::class.java)
        val tab = CmsTabsResult(1, "为你推荐", "", "", "", "", "", "", "", "", "3205")
        val slice = UCenterIndexSliceFragment.newInstance(tab, "91", null, null)
        page.get().supportFragmentManager.beginTransaction().add(FragmentHost.CONTAINER, slice).commitNow()
        // the user leaves the app while the goods load; they come in meanwhile
        page.pause().stop()
        assertTrue(waitFor { server.asked("/mall/bff/bfd/cms/v1/page/getCategoryTabsInfo") })
        waitFor(2_000) { false } // the reply reaches the page
        page.start().resume()
        assertTrue(waitFor(10_000) { slice.view!!.texts().any { it.contains("高山绿茶 100g 罐装") } })
    }

    private fun sliceRoot(zx: UCenterZxFragment): View? =
        zx.childFragmentManager.fragments.filterIsInstance<UCenterIndexSliceFragment>().firstOrNull()?.view
}
