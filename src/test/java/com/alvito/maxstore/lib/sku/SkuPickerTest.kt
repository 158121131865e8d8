/*
 * Signs a user in on the rule's server and fetches the SKU list of spu 6001 in city 145 through
 * SkuApi. It then shows FindSkuListAndTagsBottomPopupView over that list, taps chips, plus and
 * confirm, and records what the Callback receives. The confirmed goods id and count are posted as
 * a cart item with the login token, and the server's cart table is read back. Two smaller tests
 * check the minus button's floor and a cash-back tag's text on their own.
 */
package com.alvito.maxstore.lib.sku

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.adapter.GoodsTagsAdapter
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.Tag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Pick an SKU in the picker and add it to the stand-in's cart; a sold-out SKU can't be added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkuPickerTest {
    @get:Rule val app = TestApp()
    /**
     * A getter, so each use reads the rule's current server.
     */
    private val server get() = app.server

    @Test
    fun pickSkuAndAddToCart() {
        val user = server.store().userByAccount("zhangsan")
        // The token from this login goes into both cart requests below.
        val token = server.store().login(user, "zx1001", "password").token
        // The list is taken from data, or from body when data is null. Null in both fails at once
        // through !!.
        val skus = runBlocking {
            SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuList(hashMapOf("spuId" to 6001L, "cityId" to 145L))
        }.let { it.data ?: it.body }!!
        val activity = app.open(FragmentActivity::class.java)
        val confirmed = ArrayList<Pair<FindSkuListAndTagsBean, String>>()
        FindSkuListAndTagsBottomPopupView.Builder(activity, activity)
            .setSkuList(skus)
            .setGrowingData(6001L, 600101L, "五常有机大米", "1", true)
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                override fun confirm(popup: BottomPopupView, findSkuListAndTagsBean: FindSkuListAndTagsBean, goodsNum: String) {
                    confirmed.add(findSkuListAndTagsBean to goodsNum)
                }
                override fun cancel(popup: BottomPopupView) {}
            })
            .show()
        // Idling lets show() attach the popup to the window before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val chips = root.findViewById<FlowLayout>(R.id.sku_list_flow_layout)
        // One chip per SKU in list order: child 1 is the 5kg bag and child 2 the sold-out box used
        // below.
        assertEquals(3, chips.childCount)

        // the sold-out 10kg box: the button says so and confirming adds nothing
        chips.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = root.findViewById<TextView>(R.id.tv_confirm)
        assertEquals(activity.getString(R.string.text_sold_out_today), confirm.text.toString())
        confirm.performClick()
        // Confirming a sold-out SKU must not reach the callback.
        assertEquals(0, confirmed.size)

        // the 5kg bag, two of them
        chips.getChildAt(1).performClick()
        // A full second of looper time lets the chip selection settle before the plus tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root.findViewById<TextView>(R.id.tv_sku_quantity_plus).performClick()
        Thread.sleep(900) // the button drops a second tap within 800 ms (wall clock)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed.size)
        val (bean, num) = confirmed[0]
        assertEquals(600102L, bean.goodsId)
        // One plus tap must bring the count to 2, which reaches the callback as the string "2".
        assertEquals("2", num)

        // goodsNum stays the popup's string and categoryId comes from the picked bean.
        val added = runBlocking {
            SkuApi.serVice.newCartContractAddCartItem(
                JsonCreator().addProperty("goodsId", bean.goodsId).addProperty("goodsNum", num)
                    .addProperty("categoryId", bean.categoryId).addProperty("token", token).create()
            )
        }
        assertEquals("200", added.code)
        // Rows are looked up by the signed-in user's id. Exactly one row with goodsNum 2 shows the
        // add reached this user's cart.
        val cart = server.store().findAll("cart", "userId", user.get("userId").asLong)
        assertEquals(1, cart.size)
        assertEquals(2L, cart[0].get("goodsNum").asLong)

        // the stand-in refuses the sold-out SKU as well
        val refused = runBlocking {
            // Goods id 600103 is the sold-out SKU, sent without categoryId. Any code other than
            // "200" passes.
            SkuApi.serVice.newCartContractAddCartItem(
                JsonCreator().addProperty("goodsId", 600103L).addProperty("goodsNum", "1").addProperty("token", token).create()
            )
        }
        assertNotEquals("200", refused.code)
    }

    /** A SKU with no minimum (buyMin 0) starts at 1, and the minus button keeps it at 1, never 0. */
    @Test
    fun minusKeepsAtLeastOneWhenThereIsNoMinimum() {
        val activity = app.open(FragmentActivity::class.java)
        FindSkuListAndTagsBottomPopupView.Builder(activity, activity)
            .setSkuList(arrayListOf(FindSkuListAndTagsBean(goodsId = 600101L, specName = "2.5kg 袋装", buyMin = 0)))
            .setGrowingData(6001L, 600101L, "五常有机大米", "1", true)
            .show()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // One minus tap at the starting count of 1 must leave the input at 1.
        root.findViewById<TextView>(R.id.tv_sku_quantity_minus).performClick()
        assertEquals("1", root.findViewById<TextView>(R.id.et_sku_quantity_input).text.toString())
    }

    /** A cash-back tag that comes without rules shows the generic cash-back text. */
    @Test
    fun cashBackTagWithoutRulesShowsTheGenericText() {
        val activity = app.open(FragmentActivity::class.java)
        // createView is called directly with a null parent and position 0, so no FlowLayout is
        // involved. The tag has mktFrontType 2001 and an empty rulesDtos.
        val cell = GoodsTagsAdapter(arrayListOf(Tag(mktFrontType = "2001", rulesDtos = emptyList()))).createView(activity, null, 0)
        assertEquals(activity.getString(R.string.text_cash_back), cell.findViewById<TextView>(R.id.tv_other).text.toString())
    }
}
