/*
 * Robolectric tests for the goods bar and goods slider delegates, whose callbacks answer layout
 * requests at once with Gson-parsed JSON. The promotion-tag requests hand the goods back
 * unchanged, so rendering goes on without tag data. The goods-bar tests record which page and
 * goodsIndex each request asks for: one follows paging through "show more", the other checks that
 * two bars bound by one delegate each start from page 1. The slider test checks the title and
 * goods, and that the goods, cart and arrow taps reach the callback in order. A shared goods()
 * helper builds the goods JSON.
 */
package com.alvito.cms.components

import androidx.fragment.app.FragmentActivity
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentGoodsBarInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarTagsOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderTagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsliderDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSliderDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Goods bar (paged goods grid) and goods slider (horizontal goods row): goods show, taps reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsGoodsRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    /**
     * Builds goods JSON from (id, name) pairs, with numbers derived from the id: for 801,
     * mallSpuId is 9801, price is 1 + 10 = 11.0 and promPrice is 1 + 8 = 9.0. type sets goodsType
     * for every item given.
     */
    private fun goods(vararg g: Pair<Int, String>, type: Int = 1) = g.joinToString(",") { (id, name) ->
        """{"goodsId":$id,"mallSpuId":${id + 9000},"name":"$name","picUrl":"https://m.shop.example/img/g$id.png","price":${id % 100 + 10}.0,"promPrice":${id % 100 + 8}.0,"goodsType":$type}"""
    }

    @Test
    fun goodsBarShowsAPageLoadsTheNextOnShowMoreAndReportsATap() {
        // Records each request as (currentPage, goodsIndex) so the paging handshake can be
        // checked.
        val asked = mutableListOf<Pair<Int, Int>>()
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentGoodsBarInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getBeanLinePriceUrl() = ""
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun bffCmsGetLayoutContent(currentPage: Int, goodsIndex: Int, item: CmsComponentBean, callBack: CmsComponentGoodsBarOutToInCallBack) {
                asked += currentPage to goodsIndex
                // getLayoutContentV2's answer, one page of goods at a time
                val page = if (currentPage == 1) goods(801 to "五常大米", 802 to "黄桃罐头") else goods(803 to "坚果礼盒")
                callBack.onResponseBffCmsGetLayoutContent(Gson().fromJson(
                    """{"showType":2,"showMore":${currentPage == 1},"buttonTitle":"查看更多","goodsIndex":${currentPage * 2},"goods":[$page]}""", Any::class.java))
            }
            override fun queryGwTradePromotionTagsV2ForGoods(goodsElementList: CmsComponentGoodsBarContentBean, callBack: CmsComponentGoodsBarTagsOutToInCallBack) {
                // Hands the goods straight back so the grid renders without waiting on tags.
                callBack.onResponsePromotionTagsV2ForGoods(goodsElementList)
            }
            override fun onItemViewClickListener(item: GoodSliderGoodsElement, floorNum: String?, showType: Int, listPosition: Int) {
                // listPosition is zero-based; the third goods item is expected at 2.
                taps += "goods $floorNum $listPosition ${item.goodsId}"
            }
            override fun onMallCartClickListener(item: GoodSliderGoodsElement, activity: FragmentActivity?, floorNum: String?, listPosition: Int) {}
            override fun onShowMoreClickListener(item: CmsComponentGoodsBarContentBean, floorNum: String?) { taps += "more" }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentGoodsBarDelegate(host.fragment, "DFFLW", false, true, callBack),
            CmsComponentBean(componentCode = "goodsbar", floorNum = "12", layoutId = 120))
        // The first page is checked straight after show, without a layout pass.
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("五常大米", "黄桃罐头", "查看更多")))
        // One tap is expected both to report "more" and to request page 2.
        tap(row, "查看更多")
        host.layout()
        // The second page is added to the first, not put in its place: all three goods show.
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("五常大米", "黄桃罐头", "坚果礼盒")))
        // The second request carries page 2 and the goodsIndex of 2 from page 1's answer.
        assertEquals(listOf(1 to 0, 2 to 2), asked)
        tap(row, "坚果礼盒")
        // 坚果礼盒 (803) is the third goods item, so it reports floor 12, position 2.
        assertEquals(listOf("more", "goods 12 2 803"), taps)
    }

    @Test
    fun twoGoodsBarsOnOnePageEachLoadTheirGoods() {
        // Records "floor page goodsIndex" for each request, in call order.
        val asked = mutableListOf<String>()
        val callBack = object : CmsComponentGoodsBarInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getBeanLinePriceUrl() = ""
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun bffCmsGetLayoutContent(currentPage: Int, goodsIndex: Int, item: CmsComponentBean, callBack: CmsComponentGoodsBarOutToInCallBack) {
                asked += "${item.floorNum} $currentPage $goodsIndex"
                // Each floor gets its own single goods item, so both can be told apart on screen.
                val page = if (item.floorNum == "12") goods(801 to "五常大米") else goods(803 to "坚果礼盒")
                callBack.onResponseBffCmsGetLayoutContent(Gson().fromJson(
                    """{"showType":2,"showMore":false,"goodsIndex":1,"goods":[$page]}""", Any::class.java))
            }
            override fun queryGwTradePromotionTagsV2ForGoods(goodsElementList: CmsComponentGoodsBarContentBean, callBack: CmsComponentGoodsBarTagsOutToInCallBack) {
                callBack.onResponsePromotionTagsV2ForGoods(goodsElementList)
            }
            override fun onItemViewClickListener(item: GoodSliderGoodsElement, floorNum: String?, showType: Int, listPosition: Int) {}
            override fun onMallCartClickListener(item: GoodSliderGoodsElement, activity: FragmentActivity?, floorNum: String?, listPosition: Int) {}
            override fun onShowMoreClickListener(item: CmsComponentGoodsBarContentBean, floorNum: String?) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        // One delegate instance serves both floors.
        host.show(CmsComponentGoodsBarDelegate(host.fragment, "DFFLW", false, true, callBack),
            CmsComponentBean(componentCode = "goodsbar", floorNum = "12", layoutId = 120),
            CmsComponentBean(componentCode = "goodsbar", floorNum = "14", layoutId = 140))
        // Each bar asks for page 1 from index 0 on its own, so paging state is kept per floor, not
        // per delegate; the requests follow the floor order.
        assertEquals(listOf("12 1 0", "14 1 0"), asked)
        assertTrue(texts(host.list).toString(), texts(host.list).containsAll(listOf("五常大米", "坚果礼盒")))
    }

    @Test
    fun goodsSliderShowsTitleAndGoodsAndReportsTapCartAndMore() {
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentGoodsSliderInToOutCallBack {
            // Hands the goods back unchanged so the row renders without tag data.
            override fun queryGwTradePromotionTagsV2ForGoods(goodsElementList: CmsComponentGoodSliderContentBean, callBack: CmsComponentGoodsSliderTagsOutToInCallBack) {
                callBack.onResponsePromotionTagsV2ForGoods(goodsElementList)
            }
            override fun onArrowClickListener(jumpAddress: String, floorNum: String?, realLinkType: String?) { taps += "more $jumpAddress" }
            override fun onMallCartClickListener(item: GoodSliderGoodsElement, isShowStatus: Boolean, activity: FragmentActivity?, floorNum: String?) {
                taps += "cart ${item.goodsId}"
            }
            override fun onItemViewClickListener(item: GoodSliderGoodsElement, isShowStatus: Boolean, floorNum: String?) { taps += "goods ${item.goodsId}" }
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            // The slider reads its goods from pageResult.list; goods 901 has goodsType 0 and 902
            // the default 1.
            override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentGoodsSliderOutToInCallBack) {
                callBack.onResponseBffCmsGetLayoutContent(Gson().fromJson("""{"title":"今日必抢","moreUrl":"https://m.shop.example/more",
                    "pageResult":{"page":1,"size":10,"total":2,"list":[${goods(901 to "有机牛奶", type = 0)},${goods(902 to "全麦面包")}]}}""", Any::class.java))
            }
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getBeanLinePriceUrl() = ""
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentGoodsSliderDelegate(host.fragment, "DFFLW", false, false, callBack),
            CmsComponentBean(componentCode = "goodsslider", floorNum = "13", layoutId = 130))
        // Laying out the host gives the horizontal list its children before texts and views are
        // read.
        host.layout()
        val shown = texts(row)
        assertTrue(shown.toString(), shown.containsAll(listOf("今日必抢", "有机牛奶", "全麦面包")))
        // Taps goods 902 by its name, giving "goods 902".
        tap(row, "全麦面包")
        val binding = CmsComponentGoodsliderDelegateBinding.bind(row)
        // Child 0 is goods 901; its cart button is expected to report "cart 901".
        binding.rvGoodSlider.getChildAt(0).findViewById<android.view.View>(R.id.tv_mall_cart).performClick()
        // The arrow reports the answer's moreUrl.
        binding.ivArrow.performClick()
        assertEquals(listOf("goods 902", "cart 901", "more https://m.shop.example/more"), taps)
    }
}
