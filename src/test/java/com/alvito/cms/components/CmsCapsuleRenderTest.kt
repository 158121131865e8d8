/*
 * Shows the capsule component from a floor that holds four operation pictures and a background
 * config. It checks that the visible texts are exactly the capsule names, in order. A capsule tap
 * and a background tap must each reach the callback. The callback turns every call into one
 * string, so a single ordered list checks both the arguments and the order of the two taps.
 */
package com.alvito.cms.components

import com.alvito.cms.components.CmsTestHost.Companion.floor
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentCapsuleInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentCapsuleDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentCapsuleDelegate
import com.alvito.cms.components.model.CapsuleBackgroundConfig
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Capsule: a row of named capsules over a background; a capsule tap and a background tap reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsCapsuleRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun capsulesShowTheirNamesAndTapsReachTheCallback() {
        val names = listOf("周末囤货", "爆款直降", "会员专享", "限时秒杀")
        // Capsule i gets image c{i}.png and link c/{i}, so the link in a tap record tells which
        // capsule was hit.
        val pics = names.mapIndexed { i, n -> """{"operationName":"$n","tagShow":true,"imgUrl":"https://m.shop.example/img/c$i.png","linkUrl":"https://m.shop.example/c/$i"}""" }
        val items = mutableListOf<String>()
        val callBack = object : CmsComponentCapsuleInToOutCallBack {
            override fun onCapsuleBgClickListener(item: CmsComponentBean, backgroundConfig: CapsuleBackgroundConfig) {
                items += "bg ${backgroundConfig.linkUrl}"
            }
            override fun onCapsuleItemClickListener(hasBackground: Boolean, floorNum: String?, position: Int,
                content: CmsComponentCapsuleContentBean, operationPic: OperationPic) {
                items += "capsule $hasBackground $floorNum $position ${operationPic.linkUrl}"
            }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentCapsuleDelegate("DFFLW", callBack), floor<CmsComponentCapsuleContentBean>("capsule", "8",
            """{"backgroundConfig":{"backgroundHeight":300,"backgroundLink":"https://m.shop.example/img/capbg.png","linkUrl":"https://m.shop.example/c/bg"},
                "operationPic":[${pics.joinToString(",")}]}"""))
        // The comparison is exact equality with names, so the row may show no text besides the
        // four capsule names.
        assertEquals(names, texts(row))
        // 会员专享 is index 2, so the record carries position 2 and link c/2. hasBackground comes out
        // true with the background config this floor has.
        tap(row, "会员专享")
        // The background view reports the config's linkUrl (c/bg), not its backgroundLink image.
        CmsComponentCapsuleDelegateBinding.bind(row).easyIvCapsuleBg.performClick()
        assertEquals(listOf("capsule true 8 2 https://m.shop.example/c/2", "bg https://m.shop.example/c/bg"), items)
    }
}
