/*
 * Shows two sea-scape floors through one delegate: an image floor whose content lists two banner
 * images, and a goods floor with no content whose goods come from the callback. The callback
 * answers the layout-content request at once with two goods and hands the promotion-tag request
 * its own list back, so the delegate renders without a network. The test clicks the first banner
 * page's image and taps the second goods name, then checks both recorded strings in order.
 */
package com.alvito.cms.components

import android.view.View
import com.alvito.cms.components.CmsTestHost.Companion.currentPage
import com.alvito.cms.components.CmsTestHost.Companion.floor
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeTagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentSeaScapeFloorDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.GoodsElement
import com.google.gson.Gson
import com.zhpan.bannerview.BannerViewPager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Sea-scape floor: its image floor is a banner, its goods floor lists the goods the host fetched; taps reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsSeaScapeFloorRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    /**
     * Shared by the callback and the test's final assertion; each click callback appends one
     * tagged string.
     */
    private val taps = mutableListOf<String>()
    private val callBack = object : CmsComponentSeaScapeFloorInToOutCallBack {
        // Answers synchronously, before returning, with one front holding goods 701 and 702, so
        // the test reads the goods floor without waiting.
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentSeaScapeFloorOutToInCallBack) {
            // getLayoutContentV2's answer for the goods floor
            callBack.onResponseBffCmsGetLayoutContent(Gson().fromJson("""{"frontList":[{"frontHeight":0,"frontGoodsList":[
                {"goodsId":701,"name":"东北大米 5kg","picUrl":"https://m.shop.example/img/g701.png","promPrice":59.9,"price":69.9,"goodsType":1},
                {"goodsId":702,"name":"土鸡蛋 30枚","picUrl":"https://m.shop.example/img/g702.png","promPrice":32.0,"price":36.0,"goodsType":1}]}]}""",
                CmsComponentSeascapeFloorConfig::class.java))
        }
        // Returns the goods unchanged as the tagged list, so the names shown are those of the
        // layout-content answer.
        override fun queryGwTradePromotionTagsV2ForGoods(goodsElementList: ArrayList<GoodsElement>, callBack: CmsComponentSeaScapeTagsOutToInCallBack) {
            callBack.onResponsePromotionTagsV2ForGoods(goodsElementList)
        }
        override fun dealItemClickListener(floorNum: String?, layoutPosition: Int, goodsElement: GoodsElement) { taps += "goods $layoutPosition ${goodsElement.goodsId}" }
        override fun onImageViewClickListener(position: Int, data: CmsComponentSeascapeFloorConfigData, floorNum: String?) { taps += "image $position ${data.linkUrl}" }
        // Hands back the JSON object it was given, unmodified.
        override fun updateExposureEvent(position: Int, cmsComponentSeascapeFloorConfigData: CmsComponentSeascapeFloorConfigData,
            floorNum: String?, exposureJsonObject: JSONObject) = exposureJsonObject
        override fun updateElementExposure(floorNum: String?, layoutPosition: Int, goodsElement: GoodsElement) {}
        override fun updateExposureSeascapeFloorImageMap(floorNum: String?, exposureJsonObject: JSONObject) {}
        override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
        override fun getBeanLinePriceUrl() = ""
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
    }

    @Test
    fun imageFloorIsABannerAndGoodsFloorListsGoods() {
        val host = CmsTestHost(app)
        val image = floor<CmsComponentSeascapeFloorConfig>("seascapefloorimage", "10", """{"bannerHeight":"400","list":[
            {"imgUrl":"https://m.shop.example/img/sea1.png","linkUrl":"https://m.shop.example/sea/1"},
            {"imgUrl":"https://m.shop.example/img/sea2.png","linkUrl":"https://m.shop.example/sea/2"}]}""")
        // This bean has no content, so everything the goods floor shows has to come from
        // bffCmsGetLayoutContent.
        val goods = CmsComponentBean(componentCode = "seascapefloorgoods", floorNum = "11", layoutId = 110)
        // Both floors share the delegate, and show returns the first floor's row, the image
        // banner.
        val row = host.show(CmsComponentSeaScapeFloorDelegate(host.fragment, "DFFLW", false, false, callBack), image, goods)
        val banner = CmsComponentSeaScapeFloorDelegateBinding.bind(row).bannerView as BannerViewPager<*, *>
        assertEquals(2, banner.data.size)
        // Clicking the image of the current page, the first, is expected to report position 0 with
        // the sea/1 link.
        currentPage(banner).findViewById<View>(R.id.banner_image).performClick()

        // The goods floor is the list's second element, hence child 1.
        val goodsRow = host.list.getChildAt(1)
        val shown = texts(goodsRow)
        assertTrue(shown.toString(), shown.containsAll(listOf("东北大米 5kg", "土鸡蛋 30枚")))
        // Goods 702 is second in the callback's answer, so its tap is expected to report
        // layoutPosition 1.
        tap(goodsRow, "土鸡蛋 30枚")
        assertEquals(listOf("image 0 https://m.shop.example/sea/1", "goods 1 702"), taps)
    }
}
