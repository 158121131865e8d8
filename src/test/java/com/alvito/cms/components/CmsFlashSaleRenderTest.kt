/*
 * Robolectric tests for the flash-sale floor delegate. The callback answers the layout request at
 * once with a Gson-parsed list of sessions, and records taps as strings. The first test runs
 * against the real clock: it checks that the count-down ticks, that the running session's goods
 * show, and that taps on a goods item, the next session and the arrow reach the callback in order.
 * The second test pins the server time to a fixed value and checks that binding the floor again
 * ten minutes later shows ten minutes less. Each test builds its own host from the rule's app.
 */
package com.alvito.cms.components

import androidx.fragment.app.FragmentActivity
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentFlashSaleInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleQueryGwTradeCallBack
import com.alvito.cms.components.databinding.CmsComponentFlashSaleDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentFlashSaleDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Flash sale: the running session's goods with a count-down to its end; taps on goods and on the next session reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsFlashSaleRenderTest {
    /**
     * A fresh app for each test; each test builds its own CmsTestHost from it.
     */
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun flashSaleCountsDownShowsGoodsAndSwitchesSession() {
        // The real clock is used here, so the first count-down reading can only be matched loosely
        // (see the regex below).
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // Builds one session's JSON: preheat runs from one hour before start up to start, and all
        // times are sent as strings.
        fun session(id: Int, status: String, start: Long, end: Long, goods: String) =
            """{"id":$id,"name":"场次$id","preheatStartTime":"${start - hour}","preheatEndTime":"$start","startTime":"$start","endTime":"$end",
                "followStock":"1","frontType":"1","lockStock":"0","type":"1","status":"$status","goodsList":[$goods]}"""
        // getLayoutContentV2's answer for the flash sale floor: a running session and the next one
        val answer = Gson().fromJson("""{"marketListAndGoods":[
            ${session(41, "6", now - hour, now + 2 * hour, """{"goodsId":1001,"name":"车厘子 2斤","promPrice":59.0,"price":99.0,"goodsType":1,"progress":"40"}""")},
            ${session(42, "5", now + 3 * hour, now + 5 * hour, """{"goodsId":1002,"name":"帝王蟹","promPrice":299.0,"price":399.0,"goodsType":1}""")}]}""",
            Any::class.java)
        // Filled in click order by the callbacks below and compared in full at the end.
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentFlashSaleInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getBeanLinePriceUrl() = ""
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun onArrowClickListener(jumpAddress: String, floorNum: String?) { taps += "more $jumpAddress" }
            override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentFlashSaleOutToInCallBack) {
                callBack.onResponseBffCmsGetLayoutContent(answer)
            }
            // Builds the jump address from the layout and session ids; the final assertion expects
            // it to be called with session 42 once the next session is selected.
            override fun getJumpAddress(layoutId: Long?, marketListAndGoodsId: Int) = "https://m.shop.example/flash?layout=$layoutId&session=$marketListAndGoodsId"
            // typeName is expected as "2" when the next session is tapped.
            override fun onRlRushInClickListener(marketListAndGoods: MarketListAndGoods, typeName: String, floorNum: String?) {
                taps += "session $typeName ${marketListAndGoods.id}"
            }
            override fun onItemViewClickListener(item: CmsGoodsList, marketListAndGoods: MarketListAndGoods, isShowStatus: Boolean, floorNum: String?, listPosition: Int) {
                taps += "goods ${marketListAndGoods.id} ${item.goodsId}"
            }
            override fun queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsTempOne: MarketListAndGoods, cmsComponentFlashSaleQueryGwTradeCallBack: CmsComponentFlashSaleQueryGwTradeCallBack) {}
            override fun onMallCartClickListener(marketListAndGoods: MarketListAndGoods, item: CmsGoodsList, isShowStatus: Boolean, activity: FragmentActivity?, floorNum: String?, listPosition: Int) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        // currentServerTime is the same real-clock now as the sessions, so the running session has
        // about 2 h left.
        val row = host.show(CmsComponentFlashSaleDelegate(host.fragment, "DFFLW", false, false, callBack),
            CmsComponentBean(componentCode = "limitedtimevenue", floorNum = "14", layoutId = 140, currentServerTime = now))
        // Lets one second of main-looper time pass so the count-down can post its first updates.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        host.layout()
        val b = CmsComponentFlashSaleDelegateBinding.bind(row)
        fun clock() = "${b.tvHour.text}:${b.tvMinutes.text}:${b.tvSecond.text}"
        val first = clock()
        // Session 41 ends 2 h after now and a little real time passes before binding, so the
        // reading is 1:59:5x; the optional leading zero and any last digit are both accepted.
        assertTrue(first, first.matches(Regex("0?1:59:5\\d")))         // ends in 2 h: counts down from 1:59:59
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // After two more seconds of looper time the text must have changed, which shows the
        // count-down is driven by the main looper.
        assertNotEquals(first, clock())
        assertTrue(texts(row).toString(), texts(row).contains("车厘子 2斤"))

        // Tapping goods 1001 of running session 41 gives "goods 41 1001".
        tap(row, "车厘子 2斤")
        // Switches to the next session (id 42), whose goods then show.
        b.rlToBegin.performClick()
        host.layout()
        assertTrue(texts(row).toString(), texts(row).contains("帝王蟹"))
        // The arrow is clicked after the switch and is expected to report the address for session
        // 42, so it follows the selected session.
        b.arrow.performClick()
        assertEquals(listOf("goods 41 1001", "session 2 42", "more https://m.shop.example/flash?layout=140&session=42"), taps)
    }

    @Test
    fun flashSaleCountsFromTheTimeNowWhenTheFloorIsBoundAgainLater() {
        // A fixed epoch time, independent of the real clock, so exact count-down strings can be
        // asserted.
        val now = 1_760_000_000_000L
        val hour = 3_600_000L
        // a running session that ends 2 h after the server time the page was loaded with
        val answer = Gson().fromJson("""{"marketListAndGoods":[{"id":41,"name":"场次41","startTime":"${now - hour}","endTime":"${now + 2 * hour}",
            "status":"6","goodsList":[{"goodsId":1001,"name":"车厘子 2斤","promPrice":59.0,"price":99.0,"goodsType":1}]}]}""", Any::class.java)
        val callBack = object : CmsComponentFlashSaleInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getBeanLinePriceUrl() = ""
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun onArrowClickListener(jumpAddress: String, floorNum: String?) {}
            override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentFlashSaleOutToInCallBack) {
                callBack.onResponseBffCmsGetLayoutContent(answer)
            }
            override fun getJumpAddress(layoutId: Long?, marketListAndGoodsId: Int) = "https://m.shop.example/flash"
            override fun onRlRushInClickListener(marketListAndGoods: MarketListAndGoods, typeName: String, floorNum: String?) {}
            override fun onItemViewClickListener(item: CmsGoodsList, marketListAndGoods: MarketListAndGoods, isShowStatus: Boolean, floorNum: String?, listPosition: Int) {}
            override fun queryGwTradePromotionTagsV2ForFlashSale(marketListAndGoodsTempOne: MarketListAndGoods, cmsComponentFlashSaleQueryGwTradeCallBack: CmsComponentFlashSaleQueryGwTradeCallBack) {}
            override fun onMallCartClickListener(marketListAndGoods: MarketListAndGoods, item: CmsGoodsList, isShowStatus: Boolean, activity: FragmentActivity?, floorNum: String?, listPosition: Int) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        // the floor as the page API sends it
        val floor = Gson().fromJson("""{"componentCode":"limitedtimevenue","floorNum":"14","layoutId":140,"currentServerTime":$now}""", CmsComponentBean::class.java)
        val host = CmsTestHost(app)
        // Without the item animator, notifyItemChanged rebinds into the view at child 0 instead of
        // leaving a change animation with a second view, so clock() reads the rebound view.
        host.list.itemAnimator = null
        host.show(CmsComponentFlashSaleDelegate(host.fragment, "DFFLW", false, false, callBack), floor)
        fun clock() = CmsComponentFlashSaleDelegateBinding.bind(host.list.getChildAt(0)).run { "${tvHour.text}:${tvMinutes.text}:${tvSecond.text}" }
        // endTime minus currentServerTime is 2 h, shown zero-padded as 02:00:00.
        assertEquals("02:00:00", clock())
        // ten minutes on, the floor is bound again (as when it scrolls back on screen)
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        // Rebinds the floor after the looper clock has moved 10 minutes on.
        host.list.adapter!!.notifyItemChanged(0)
        host.layout()
        // 2 h minus 10 min gives 01:50:00; restarting from currentServerTime would show 02:00:00
        // again.
        assertEquals("01:50:00", clock())
    }
}
