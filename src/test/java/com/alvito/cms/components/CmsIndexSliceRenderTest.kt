/*
 * Robolectric tests for the index-slice multi adapter, which is filled with a Gson-parsed list of
 * GoodsElement in which goods cards and advert cells can sit side by side. The adapter gets its
 * title and floor number through its constructor and passes them on to the callback with each
 * goods tap. The first test puts the adapter in a two-column staggered grid and checks that a
 * goods tap and an advert tap each reach their own callback method. The second checks that a goods
 * card with a channel-tag icon and a beans-plus-cash price still shows its name and price as text.
 */
package com.alvito.cms.components

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentIndexSliceGoodsInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentIndexSliceGoodsMultiAdapter
import com.alvito.cms.components.model.GoodsElement
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Index slice (goods feed under a home tab): goods cards and an advert cell in two columns; taps reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsIndexSliceRenderTest {
    /**
     * A fresh app for each test, from which each test builds its own host.
     */
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun sliceShowsGoodsAndAdvertAndReportsTaps() {
        // one page of getCategoryTabsInfo's goods, an advert among them
        val page: ArrayList<GoodsElement> = Gson().fromJson("""[
            {"goodsId":1101,"mallSpuId":91101,"name":"云南小粒咖啡","picUrl":"https://m.shop.example/img/g1101.png","price":68.0,"promPrice":49.9,"goodsType":1,"channel":0},
            {"adv":true,"imgUrl":"https://m.shop.example/img/adv.png","linkUrl":"https://m.shop.example/adv/1","position":2,"width":300,"height":400},
            {"goodsId":1102,"mallSpuId":91102,"name":"手工挂面","picUrl":"https://m.shop.example/img/g1102.png","price":18.0,"promPrice":12.5,"goodsType":1,"channel":0}]""",
            object : TypeToken<ArrayList<GoodsElement>>() {}.type)
        // Filled in click order and compared in full at the end.
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentIndexSliceGoodsInToOutCallBack {
            override fun getTrackingPageName() = "首页"
            override fun getTrackingPageType() = "cms"
            // title and flootNum are the "为你推荐" and "15" given to the adapter's constructor.
            override fun onGoodsItemViewClickListener(channel: Int?, title: String?, flootNum: String?, item: GoodsElement, holder: BaseViewHolder) {
                taps += "goods $title $flootNum ${item.goodsId}"
            }
            override fun onMallCartClickListener(item: GoodsElement, activity: FragmentActivity, floorNum: String?, holder: BaseViewHolder) {}
            override fun getBeanLinePriceUrl() = ""
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            // position is the advert's own position field from the JSON, 2 here, as a Long.
            override fun onItemViewClickListener(title: String?, flootNum: String?, linkUrl: String?, position: Long?, goodsElement: GoodsElement?) {
                taps += "advert $linkUrl $position"
            }
        }
        val host = CmsTestHost(app)
        // The title "为你推荐" and floor "15" come back unchanged in the goods tap.
        val adapter = CmsComponentIndexSliceGoodsMultiAdapter(host.activity, "DFFLW", false, 0, "为你推荐", "15", false, callBack)
        // The two-column staggered layout manager is set before the adapter is shown.
        host.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The list is set before show, so the adapter is already filled when it is attached.
        adapter.setList(page)
        host.show(adapter)
        val shown = texts(host.list)
        assertTrue(shown.toString(), shown.containsAll(listOf("云南小粒咖啡", "手工挂面")))
        // Taps goods 1102 by name, giving "goods 为你推荐 15 1102".
        tap(host.list, "手工挂面")
        // Child 1 is the second list element, the advert, which reports its link and position 2.
        host.list.getChildAt(1).performClick()                // the advert cell
        assertEquals(listOf("goods 为你推荐 15 1102", "advert https://m.shop.example/adv/1 2"), taps)
    }
    @Test
    fun goodsNameAndGroupPriceShowWhileTheirIconsLoad() {
        // a goods card whose channel tag has an icon, its price in beans plus cash (style 2)
        val page: ArrayList<GoodsElement> = Gson().fromJson("""[
            {"goodsId":1103,"mallSpuId":91103,"name":"高山绿茶","goodsType":1,"channel":0,
             "promotionTag":{"categoryId":1,"goodsId":1103,"groupItem":"Y","groupItemClassStyle":"2","groupItemPrice":99.9,"groupItemPriceLimit":30.0,
               "tags":[{"mktFrontType":"9006","mktIcon":"https://m.shop.example/img/channel.png"}]}}]""",
            object : TypeToken<ArrayList<GoodsElement>>() {}.type)
        // Taps are ignored; only the shown text is checked.
        val callBack = object : CmsComponentIndexSliceGoodsInToOutCallBack {
            override fun getTrackingPageName() = "首页"
            override fun getTrackingPageType() = "cms"
            override fun onGoodsItemViewClickListener(channel: Int?, title: String?, flootNum: String?, item: GoodsElement, holder: BaseViewHolder) {}
            override fun onMallCartClickListener(item: GoodsElement, activity: FragmentActivity, floorNum: String?, holder: BaseViewHolder) {}
            override fun getBeanLinePriceUrl() = ""
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun onItemViewClickListener(title: String?, flootNum: String?, linkUrl: String?, position: Long?, goodsElement: GoodsElement?) {}
        }
        val host = CmsTestHost(app)
        val adapter = CmsComponentIndexSliceGoodsMultiAdapter(host.activity, "DFFLW", false, 0, "为你推荐", "15", false, callBack)
        // One goods card whose promotionTag has groupItem "Y", style "2" and one tag with an icon.
        adapter.setList(page)
        // the icons are still loading: the name and the price show as plain text
        val shown = texts(host.show(adapter))
        // "69.9+ 30" matches groupItemPrice 99.9 less groupItemPriceLimit 30.0, which is 69.9,
        // followed by "+ 30" for the limit with no decimals.
        assertTrue(shown.toString(), shown.containsAll(listOf("高山绿茶", "69.9+ 30")))
    }
}
