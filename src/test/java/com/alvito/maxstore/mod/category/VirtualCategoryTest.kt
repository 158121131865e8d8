/*
 * Drives the shopping-guide category page. The first test checks the first-level names and the
 * category-list request. The second signs a user in, waits for the goods list that contains a
 * particular rice, and taps that goods' cart button. It then picks the second of three specs in
 * the SKU picker, confirms, and checks the single cart row the server stored. open() sets a stored
 * flag before hosting the fragment through cityPage. Views are found by walking the decor view,
 * because the lists and the picker live in different parts of the window.
 */
package com.alvito.maxstore.mod.category

import android.view.View
import android.widget.TextView
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.mod.category.ui.VirtualAggregationClassificationFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.category.adapter.VirtualAggregationMultiAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.views
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * This builds an EXACTLY measure spec, so a manual measure gives the list a fixed size.
 */
private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

/**
 * The virtual ("shopping guide") category page lists the first levels from the stand-in.
 * Its goods list shows the goods of the first third level; the cart button of a multi-spec
 * goods opens the SKU picker and confirming adds the chosen SKU to the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VirtualCategoryTest {
    @get:Rule val app = TestApp()
    private val server get() = app.server

    /** The page, past its first-open grid of all first levels. */
    private fun open(): Pair<VirtualAggregationClassificationFragment, View> {
        MMKVHelper.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        // The flag is stored before the fragment is created, so the page sees it as soon as it
        // opens.
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_open_virtual_aggregation_category", true)
        val fragment = VirtualAggregationClassificationFragment()
        val activity = app.cityPage(fragment)
        // The decor view is returned instead of the fragment's view, because the SKU picker is
        // searched for in the whole window.
        return fragment to activity.window.decorView
    }

    @Test
    fun listsFirstCategories() {
        val (fragment, _) = open()
        // The names are a function, so each poll reads the views again rather than keeping a stale
        // list.
        val names = { fragment.requireView().views().filter { it.id == R.id.tv_first_category_name }.map { (it as TextView).text.toString() } }
        waitUntil("the first categories") { names().size >= 2 }
        assertEquals(listOf("食品生鲜", "家居日用"), names())
        assertTrue(server.requests().any { it.contains("/df-gw/shopping-guide/api/category/list") })
    }

    @Test
    fun goodsListAndAddToCart() {
        // Signing in first makes the cart row belong to user 100001, which is checked at the end.
        server.signInZhangsan()
        val (_, root) = open()
        // the first page's goods list holds the goods of 大米, the first third level
        val goodsList = {
            root.views().filter { it.id == R.id.rv_thirdly_category }.map { it as RecyclerView }.firstOrNull { rv ->
                (rv.adapter as? VirtualAggregationMultiAdapter)?.data?.any { it.goodsName == "五常有机大米" } == true
            }
        }
        val end = System.currentTimeMillis() + 15_000
        // This is a hand-written 15 s loop instead of waitUntil, so the assertion below can report
        // what was requested and what each list held when no list has the rice.
        while (goodsList() == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }
        // The failure message lists the shopping-guide requests and the goods names of every
        // third-level list.
        assertTrue(
            "goods list: " + server.requests().filter { it.contains("shopping-guide") } + " lists: " +
                root.views().filter { it.id == R.id.rv_thirdly_category }.map { ((it as RecyclerView).adapter as? VirtualAggregationMultiAdapter)?.data?.map { d -> d.goodsName } },
            goodsList() != null
        )
        // The lambda is called again here, so the list used is the one found after the loop.
        val list = goodsList()!!
        // laid out until the rice's row is bound (its data may have come just before)
        val riceName = {
            list.measure(exactly(1080), exactly(4000)); list.layout(0, 0, 1080, 4000)
            list.views().firstOrNull { it.id == R.id.tv_name && (it as TextView).text.contains("五常有机大米") }
        }
        // Each poll measures and lays out the list again at 1080 by 4000, which binds the rice's
        // row even if its data arrived after the previous pass.
        waitUntil("the rice's row") { riceName() != null }
        var row: View = riceName()!!
        // The walk goes up from the name text until an ancestor contains the cart button, and that
        // ancestor is taken as the goods row.
        while (row.findViewById<View>(R.id.tv_mall_cart) == null) row = row.parent as View
        val cart = row.findViewById<View>(R.id.tv_mall_cart)
        assertEquals(View.VISIBLE, cart.visibility)
        cart.performClick()

        // a multi-spec goods: the SKU picker opens with its three specs
        val chips = { root.views().firstOrNull { it.id == com.alvito.maxstore.lib.sku.R.id.sku_list_flow_layout } as FlowLayout? }
        // The picker counts as open only once its flow layout holds exactly three spec chips.
        waitUntil("the SKU picker") { (chips()?.childCount ?: 0) == 3 }
        // Index 1 selects the second spec. The goods id checked below is the one the server stores
        // for that choice.
        chips()!!.getChildAt(1).performClick() // 5kg bag
        ShadowLooper.idleMainLooper()
        root.views().first { it.id == com.alvito.maxstore.lib.sku.R.id.tv_confirm }.performClick()

        // The test polls the server's store, because adding to the cart finishes on a network
        // thread after confirm.
        waitUntil("the cart row") { server.store().findAll("cart", "userId", 100001L).isNotEmpty() }
        val rows = server.store().findAll("cart", "userId", 100001L)
        // There must be exactly one row, so a repeated add would fail here.
        assertEquals(1, rows.size)
        assertEquals(600102L, rows[0].get("goodsId").asLong)
        // A quantity of 1 comes from confirming the picker without changing the amount.
        assertEquals(1L, rows[0].get("goodsNum").asLong)
    }
}
