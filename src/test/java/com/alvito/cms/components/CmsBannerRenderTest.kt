/*
 * Renders the slider and feature-slider CMS components inside CmsTestHost, each fed a floor built
 * from JSON. The test taps the page currently on screen, then advances the main looper so
 * auto-play moves on. Callback objects record what every tap or page switch reports, and
 * assertions compare those lists in order. The reported position and link therefore show which
 * slide was hit. The multi-mode case checks a second banner view and a page indicator in place of
 * the plain banner.
 */
package com.alvito.cms.components

import android.view.View
import com.alvito.cms.components.CmsTestHost.Companion.currentPage
import com.alvito.cms.components.CmsTestHost.Companion.floor
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentFeatureSliderDelegateDfflwBinding
import com.alvito.cms.components.databinding.CmsComponentSliderDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentFeatureSliderDfflwDelegate
import com.alvito.cms.components.delegate.CmsComponentSliderDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.cms.components.model.CmsComponentSliderContentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Banner (slider) and feature slider: pages show, play on, and a tap reaches the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsBannerRenderTest {
    /**
     * TestApp is built with backend = false and an empty setup block; every floor's content in
     * this class comes from JSON written here.
     */
    @get:Rule val app = TestApp(backend = false) {}

    /**
     * The JSON object is deliberately left unclosed. Each test appends the closing brace,
     * optionally after extra fields: "$slides}" gives a plain slider, while adding
     * ,"sliderMode":"multi" before the brace gives the multi form.
     */
    private val slides = """{"bannerHeight":"450","list":[
        {"imgUrl":"https://m.shop.example/img/s1.png","linkUrl":"https://m.shop.example/act/1"},
        {"imgUrl":"https://m.shop.example/img/s2.png","linkUrl":"https://m.shop.example/act/2"},
        {"imgUrl":"https://m.shop.example/img/s3.png","linkUrl":"https://m.shop.example/act/3"}]"""

    /**
     * Records each tap as (isMultiType, position, linkUrl). The exposure and refresh hooks stay
     * empty because these tests check only taps.
     */
    private class SliderClicks : CmsComponentSliderInToOutCallBack {
        val clicks = mutableListOf<Triple<Boolean, Int, String?>>()
        override fun onImageViewClickListener(isMultiType: Boolean, position: Int, data: CmsComponentSlideImageItem, floorNum: String?) {
            clicks += Triple(isMultiType, position, data.linkUrl)
        }
        override fun onMultiBannerExposureCandidate(key: String, itemView: View, isMultiType: Boolean, position: Int,
            data: CmsComponentSlideImageItem, floorNum: String?, isScrollIdle: Boolean) {}
        override fun onMultiBannerExposureCandidateUnregister(key: String, resetPageExposure: Boolean) {}
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
    }

    @Test
    fun sliderShowsItsSlidesPlaysOnAndReportsTheTappedSlide() {
        val host = CmsTestHost(app)
        val callBack = SliderClicks()
        val row = host.show(CmsComponentSliderDelegate(host.fragment, callBack),
            floor<CmsComponentSliderContentBean>("slider", "1", "$slides}"))
        @Suppress("UNCHECKED_CAST")
        val banner = CmsComponentSliderDelegateBinding.bind(row).bannerView as BannerViewPager<*, *>
        assertEquals(View.VISIBLE, banner.visibility)
        // banner.data holds the three entries from the list, in order.
        assertEquals(3, banner.data.size)

        // The first tap lands on slide 0, before auto-play has moved.
        currentPage(banner).findViewById<View>(R.id.banner_image).performClick()
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)      // auto-play moves to the next slide
        // Lays the host out again after the looper has run, so the page now current is measured
        // and can be found and tapped.
        host.layout()
        currentPage(banner).findViewById<View>(R.id.banner_image).performClick()
        // Expected trace: a tap at position 0 with act/1, then auto-play, then a tap at position 1
        // with act/2. isMultiType is false for the plain slider.
        assertEquals(listOf(Triple(false, 0, "https://m.shop.example/act/1"), Triple(false, 1, "https://m.shop.example/act/2")),
            callBack.clicks)
    }

    @Test
    fun multiSliderCountsPagesAndReportsAMultiTap() {
        val host = CmsTestHost(app)
        val callBack = SliderClicks()
        val row = host.show(CmsComponentSliderDelegate(host.fragment, callBack),
            floor<CmsComponentSliderContentBean>("slider", "2", "$slides,\"sliderMode\":\"multi\"}"))
        val binding = CmsComponentSliderDelegateBinding.bind(row)
        // In multi mode the plain banner is GONE and the indicator reads current/total, which is
        // 1/3 for three slides.
        assertEquals(View.GONE, binding.bannerView.visibility)
        assertEquals("1/3", binding.pageIndicator.text.toString())
        // Multi pages are tapped on click_area rather than banner_image, and the record carries
        // isMultiType true.
        currentPage(binding.bannerViewPrecise).findViewById<View>(R.id.click_area).performClick()
        assertEquals(listOf(Triple(true, 0, "https://m.shop.example/act/1")), callBack.clicks)
    }

    @Test
    fun featureSliderReportsPageSwitchesAndTaps() {
        val host = CmsTestHost(app)
        val switched = mutableListOf<Pair<Int, String?>>()
        val tapped = mutableListOf<Pair<Int, String?>>()
        // getGlobalThemeColor returns a fixed colour; the two other hooks append (position, title)
        // to tapped and switched.
        val callBack = object : CmsComponentFeatureSliderInToOutCallBack {
            override fun onImageViewClickListener(position: Int, data: FeatureSliderItem, floorNum: String?) { tapped += position to data.title }
            override fun getGlobalThemeColor() = "#ff3fa6ff"
            override fun onFeatureSliderPageSwitch(position: Int, featureSliderItem: FeatureSliderItem) { switched += position to featureSliderItem.title }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val row = host.show(CmsComponentFeatureSliderDfflwDelegate("DFFLW", callBack),
            floor<CmsComponentFeatureSliderContentBean>("featureslider", "3", """{"height":420,"list":[
                {"title":"春茶","bgColor":"#FFEEDD","imgUrl":"https://m.shop.example/img/f1.png","linkUrl":"https://m.shop.example/f/1"},
                {"title":"夏果","bgColor":"#DDEEFF","imgUrl":"https://m.shop.example/img/f2.png","linkUrl":"https://m.shop.example/f/2"}]}"""))
        val banner = CmsComponentFeatureSliderDelegateDfflwBinding.bind(row).bannerView as BannerViewPager<*, *>
        // Runs 300 ms of the main looper so the first page is in place before it is tapped.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        currentPage(banner).findViewById<View>(R.id.banner_image).performClick()
        // 3300 ms covers an auto-play step after the tap.
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS)
        assertEquals(listOf(0 to "春茶"), tapped)
        // The tap reports 春茶 at position 0, while the page-switch callback reports 春茶 as 1 and 夏果
        // as 2.
        assertEquals(listOf(1 to "春茶", 2 to "夏果"), switched)
    }
}
