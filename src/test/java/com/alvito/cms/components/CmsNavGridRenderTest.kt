/*
 * Checks three icon-grid floors built from generated JSON, each shown alone by the shared test
 * host. The nav grid pages twelve icons into banner pages of five and shows the first page's
 * names. A tap there both opens the icon's link and reports the floor number with the item's
 * HPBanenrNum. The king-kong floor lays four icons out in one row and opens the tapped one. The
 * picture grid is checked for its page count when its row count is 0.
 */
package com.alvito.cms.components

import com.alvito.cms.components.CmsTestHost.Companion.currentPage
import com.alvito.cms.components.CmsTestHost.Companion.floor
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentNavgridPictureInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridDelegateBinding
import com.alvito.cms.components.databinding.CmsComponentNavgridPictureDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentNavgridPictureDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridConfig
import com.alvito.cms.components.model.CmsComponentNavGridItem
import com.alvito.cms.components.model.CmsComponentNavGridSuperKinKongContentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Nav grid (paged icon grid) and king-kong (icon row): icons and names show, a tap opens the link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsNavGridRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    /**
     * Builds n comma-joined icon objects named 频道1 to 频道n, each with an image and a link URL
     * ending in its number, ready to sit inside a JSON array.
     */
    private fun icons(n: Int) = (1..n).joinToString(",") {
        """{"name":"频道$it","imgUrl":"https://m.shop.example/img/n$it.png","linkUrl":"https://m.shop.example/ch/$it"}"""
    }

    @Test
    fun navGridPagesFiveIconsARowAndOpensTheTappedOne() {
        val host = CmsTestHost(app)
        val opened = mutableListOf<String?>()
        val reported = mutableListOf<Pair<String?, String?>>()
        val callBack = object : CmsComponentNavGridInToOutCallBack {
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            // Records the floor number passed in and the item's HPBanenrNum; for the second icon
            // of the first page on floor "4" the test expects "1-2".
            override fun upDateElementClickListener(floorNum: String?, item: CmsComponentNavGridItem) { reported += floorNum to item.HPBanenrNum }
            override fun openLinkUrl(appSource: String, item: CmsComponentNavGridItem) { opened += item.linkUrl }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        // The floor's content is parsed into CmsComponentNavGridConfig before the delegate sees
        // it, and show returns the list's first child, which is this floor's row.
        val row = host.show(CmsComponentNavGridDelegate("DFFLW", false, callBack),
            floor<CmsComponentNavGridConfig>("navgrid", "4", """{"row":1,"title":"频道","list":[${icons(12)}]}"""))
        // The banner is cast with star projections because only its page data and its pager are
        // read.
        val banner = CmsComponentNavGridDelegateBinding.bind(row).bannerView as BannerViewPager<*, *>
        // Twelve icons split into pages of 5, 5 and 2.
        assertEquals(3, banner.data.size)                          // 12 icons, 5 a page
        val page = currentPage(banner)
        // Only the current page's texts are read, so icons six onward, which sit on later pages,
        // are absent from this list.
        assertEquals((1..5).map { "频道$it" }, texts(page))
        tap(page, "频道2")
        assertEquals(listOf("https://m.shop.example/ch/2"), opened)
        assertEquals(listOf("4" to "1-2"), reported)
    }

    @Test
    fun kingKongShowsOneRowAndOpensTheTappedIcon() {
        val host = CmsTestHost(app)
        val opened = mutableListOf<String?>()
        val callBack = object : CmsComponentKingKongInToOutCallBack {
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun upDateElementClickListener(floorNum: String?, item: CmsNavGridSuperKKSenior) {}
            override fun openLinkUrl(appSource: String, item: CmsNavGridSuperKKSenior) { opened += item.linkUrl }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val row = host.show(CmsComponentKingKongDelegate("DFFLW", false, callBack),
            floor<CmsComponentNavGridSuperKinKongContentBean>("navgridsuper", "5", """{"row":1,"list":[${icons(4)}]}"""))
        // With four icons, all names show in the row itself, in JSON order.
        assertEquals((1..4).map { "频道$it" }, texts(row))
        tap(row, "频道4")
        assertEquals(listOf("https://m.shop.example/ch/4"), opened)
    }

    @Test
    fun navGridPictureWithRowZeroPagesOneRowOfFive() {
        val host = CmsTestHost(app)
        val callBack = object : CmsComponentNavgridPictureInToOutCallBack {
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun upDateElementClickListener(floorNum: String?, item: CmsNavGridSuperKKSenior) {}
            override fun openLinkUrl(appSource: String, item: CmsNavGridSuperKKSenior) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        // a floor whose row count is left at 0 in the CMS
        val row = host.show(CmsComponentNavgridPictureDelegate("DFFLW", callBack),
            floor<CmsComponentNavGridSuperKinKongContentBean>("navgridpicture", "6", """{"row":0,"list":[${icons(7)}]}"""))
        val banner = CmsComponentNavgridPictureDelegateBinding.bind(row).bannerView as BannerViewPager<*, *>
        // Seven icons split into 5 and 2, so a row count of 0 ends up paging like one row of five
        // per page.
        assertEquals(2, banner.data.size)                          // 7 icons, 5 a page
    }
}
