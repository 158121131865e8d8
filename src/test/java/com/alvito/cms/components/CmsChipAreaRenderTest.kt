/*
 * Robolectric tests that bind the porcelainarea3 chip-area delegate in a CmsTestHost, then read
 * the rendered texts and click views. In every test the callback answers the layout request at
 * once, on the calling thread, with a Gson-parsed JSON object, so no network or looper work is
 * needed before the row can be checked. One test checks that the banner, goods and picture cards
 * each report to their own callback method, in click order. Another checks that a mini seat with
 * an unknown recommendsType still leaves the other cards showing. The last checks that the
 * flash-sale count-down is worked out again from the clock when a card is bound a second time.
 */
package com.alvito.cms.components

import android.view.View
import com.alvito.cms.components.CmsTestHost.Companion.currentPage
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeOutToInCallBack
import com.alvito.cms.components.databinding.CmsChipAreaThreeDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentChipAreaThreeDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.GoodsDto
import com.alvito.cms.components.model.ImageDto
import com.alvito.cms.components.model.Limitedtimevenue
import com.google.gson.Gson
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.alvito.cms.components.databinding.CmsChipAreaThreeFlashSaleItemBinding
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Chip area (porcelainarea3, "1-2"): a banner on the left, goods and picture cards on the right, each tap to its callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsChipAreaRenderTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh app from
     * this rule to build its own host; nothing is shared between tests.
     */
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun chipAreaShowsBannerAndCardsAndReportsTaps() {
        // getLayoutContentV2's answer for the floor, as Retrofit hands it over (a parsed JSON object)
        val answer = Gson().fromJson("""{"radioType":"1-2","title":"精选","frontOperateSeat":[
              {"title":"大促主会场","imageUrl":"https://m.shop.example/img/m1.png","linkUrl":"https://m.shop.example/m/1"}],
            "frontOperateSeatMini":[
              {"recommendsType":"goods","goodsDto":{"title":"每日好物","subTitle":"好物低价","priceShow":true,"linkUrl":"https://m.shop.example/g",
                 "goodsList":[{"goodsId":501,"goodsName":"有机大米","promPrice":39.9},{"goodsId":502,"goodsName":"橄榄油","promPrice":88.0}]}},
              {"recommendsType":"graphics","imageDto":{"title":"新品","imageUrl":"https://m.shop.example/img/new.png","linkUrl":"https://m.shop.example/new"}}]}""",
            Any::class.java)
        // Each callback appends one "kind index link" string, so the single assertEquals at the
        // end checks both which callbacks fired and their order.
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentChipAreaThreeInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentChipAreaThreeOutToInCallBack) {
                // The answer is handed back inside the request call itself, so the row is filled
                // from this object before host.show returns.
                callBack.onResponseBffCmsGetLayoutContent(answer)
            }
            // position is the banner page index; the only seat in frontOperateSeat is expected to
            // report 0.
            override fun onImageViewClickListener(position: Int, data: FrontOperateSeat, floorNum: String?) { taps += "banner $position ${data.linkUrl}" }
            override fun onChipAreaThreeFlashSaleClickListener(flootNum: String?, limitedtimevenue: Limitedtimevenue, flashSaleLayoutId: Long?, item: FrontOperateSeatMini) {}
            override fun onChipAreaThreeGoodsClickListener(flootNum: String?, goodsDto: GoodsDto, item: FrontOperateSeatMini) {
                // The test expects hpBanenrNum 2 for the first mini seat (the goods card) and 3
                // for the second (the picture card).
                taps += "goods ${item.hpBanenrNum} ${goodsDto.linkUrl}"
            }
            override fun onChipAreaThreeImageTextClickListener(flootNum: String?, item: FrontOperateSeatMini, imageDto: ImageDto) {
                taps += "picture ${item.hpBanenrNum} ${imageDto.linkUrl}"
            }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        // The bean carries only the floor's identity; all content comes from the callback's answer
        // above.
        val row = host.show(CmsComponentChipAreaThreeDelegate(callBack), CmsComponentBean(componentCode = "porcelainarea3", floorNum = "9", layoutId = 90))
        // Laying out the host gives the inner list its children before their texts are read.
        host.layout()
        val shown = texts(row)
        // The JSON prices 39.9 and 88.0 are expected as "39.9" and "88", so a whole-number price
        // is shown without its ".0".
        assertTrue(shown.toString(), shown.containsAll(listOf("每日好物", "好物低价", "39.9", "88")))
        val binding = CmsChipAreaThreeDelegateBinding.bind(row)
        // Clicks the image on the banner's current page, which is the first and only seat, and so
        // reports position 0.
        currentPage(binding.bannerView as BannerViewPager<*, *>).findViewById<View>(R.id.banner_image).performClick()
        tap(row, "每日好物")
        // Child 0 is the goods card, tapped by its title on the line above; child 1 is the second
        // mini seat.
        binding.rv.getChildAt(1).performClick()                 // the picture card
        assertEquals(listOf("banner 0 https://m.shop.example/m/1", "goods 2 https://m.shop.example/g", "picture 3 https://m.shop.example/new"), taps)
    }

    /** A callback that answers the layout request with [answer] and ignores taps. */
    private fun answering(answer: Any) = object : CmsComponentChipAreaThreeInToOutCallBack {
        override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentChipAreaThreeOutToInCallBack) {
            callBack.onResponseBffCmsGetLayoutContent(answer)
        }
        override fun onImageViewClickListener(position: Int, data: FrontOperateSeat, floorNum: String?) {}
        override fun onChipAreaThreeFlashSaleClickListener(flootNum: String?, limitedtimevenue: Limitedtimevenue, flashSaleLayoutId: Long?, item: FrontOperateSeatMini) {}
        override fun onChipAreaThreeGoodsClickListener(flootNum: String?, goodsDto: GoodsDto, item: FrontOperateSeatMini) {}
        override fun onChipAreaThreeImageTextClickListener(flootNum: String?, item: FrontOperateSeatMini, imageDto: ImageDto) {}
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
    }

    @Test
    fun chipAreaShowsItsCardsWhenOneSeatIsOfAnotherType() {
        // a mini seat of a type this app version does not know ("live") next to a goods card
        val answer = Gson().fromJson("""{"radioType":"1-2","frontOperateSeat":[{"imageUrl":"https://m.shop.example/img/m1.png"}],
            "frontOperateSeatMini":[
              {"recommendsType":"goods","goodsDto":{"title":"每日好物","goodsList":[{"goodsId":501,"goodsName":"有机大米","promPrice":39.9}]}},
              {"recommendsType":"live","imageDto":{"title":"直播","imageUrl":"https://m.shop.example/img/live.png"}}]}""", Any::class.java)
        // Taps are ignored here; only what is rendered is checked.
        val callBack = answering(answer)
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentChipAreaThreeDelegate(callBack), CmsComponentBean(componentCode = "porcelainarea3", floorNum = "9", layoutId = 90))
        host.layout()
        assertTrue(texts(row).toString(), texts(row).contains("每日好物"))
        // Two children for two seats means the unknown "live" seat is still given a cell rather
        // than dropped, and the goods card beside it still renders.
        assertEquals(2, CmsChipAreaThreeDelegateBinding.bind(row).rv.childCount)
    }

    @Test
    fun flashSaleCardCountsFromTheTimeNowWhenBoundAgainLater() {
        // a flash-sale card whose session ends 50 h after the server time of the answer
        val now = 1_760_000_000_000L
        // Times are fixed epoch milliseconds, not the real clock, so the count-down can be
        // asserted exactly; startTime and endTime are sent as strings, the server time as a
        // number.
        val answer = Gson().fromJson("""{"radioType":"1-2","frontOperateSeat":[{"imageUrl":"https://m.shop.example/img/m1.png"}],
            "frontOperateSeatMini":[
              {"recommendsType":"marketing","limitedtimevenue":{"currentServerTime":$now,"status":"6",
                 "startTime":"${now - 3_600_000}","endTime":"${now + 50 * 3_600_000L}"}},
              {"recommendsType":"goods","goodsDto":{"title":"每日好物","goodsList":[{"goodsId":501,"goodsName":"有机大米","promPrice":39.9}]}}]}""", Any::class.java)
        val callBack = answering(answer)
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentChipAreaThreeDelegate(callBack), CmsComponentBean(componentCode = "porcelainarea3", floorNum = "9", layoutId = 90))
        val rv = CmsChipAreaThreeDelegateBinding.bind(row).rv
        // Reads the three count-down fields of child 0, the flash-sale card, as
        // "hours:minutes:seconds".
        fun clock() = CmsChipAreaThreeFlashSaleItemBinding.bind(rv.getChildAt(0)).run { "${tvHour.text}:${tvMinutes.text}:${tvSecond.text}" }
        // endTime minus currentServerTime is 50 × 3,600,000 = 180,000,000 ms, which is 50 h; the
        // hour field shows 50 rather than wrapping into days.
        assertEquals("50:00:00", clock())
        // ten minutes on, the card is bound again (as when it comes back on screen)
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        rv.adapter!!.notifyItemChanged(0)
        host.layout()
        // Rebinding must count from the time now, not restart from currentServerTime: 50 h minus
        // 10 min is 49:50:00.
        assertEquals("49:50:00", clock())
    }
}
