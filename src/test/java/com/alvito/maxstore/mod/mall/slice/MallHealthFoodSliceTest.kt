package com.alvito.maxstore.mod.mall.slice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.delegate.CmsComponentHealthFoodMultiAdapter
import com.alvito.maxstore.asked
import com.alvito.maxstore.lib.scan.MCaptureActivity
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.alvito.maxstore.mod.mall.ui.MallHealthFoodFragment
import com.alvito.maxstore.mod.mall.*
import com.alvito.maxstore.views
import com.google.gson.JsonParser
import com.king.zxing.CameraScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The home's health-food tab, without a located position, asks for the shop city's centre,
 * lists the tab's stores around it and, on the store channel (32), each store's coupon goods.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallHealthFoodSliceTest {
    @get:Rule
    val app = MallTestRule()
    private val server get() = app.server

    @Test
    fun healthFoodTabListsStoresAroundTheCityCentre() {
        app.signIn()
        val (fragment, _) = app.homeTab<MallHealthFoodFragment>("健康美食")
        waitFor("the tab's stores and coupons") {
            val shown = texts(fragment.requireView())
            shown.any { it.contains("鲜味小馆") } && shown.any { it.contains("田园轻食") } && shown.contains("50元代金券")
        }
        assertTrue(server.asked("/df-gw/location/area/getdefaultaddress"))
        assertTrue(server.asked("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo"))
        assertTrue(server.asked("/gw/app/dfmeal/offline/merchant/salesroomCouponList"))
    }

    /** A store's scan button: a scanned link off the scan's domain opens no web page, a link on it opens. */
    @Test
    fun scannedLinkOpensOnlyOnTheScansDomain() {
        app.signIn()
        server.store().table("sliceGoods").map { it.asJsonObject }.first { it["merchantId"]?.asLong == 346L }
            .add("shoppinButtons", JsonParser.parseString("""[{"btnType":3,"buttonName":"扫码点餐","subTitle":"到店扫码"}]"""))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (fragment, activity) = app.homeTab<MallHealthFoodFragment>("健康美食")
        waitFor("the store's scan button") { texts(fragment.requireView()).contains("扫码点餐") }
        fun scanned(text: String): Intent? {
            Thread.sleep(1100) // a page start within a second of the last one is dropped
            fragment.requireView().views().first { it is TextView && it.text.toString() == "扫码点餐" }.performClick()
            ShadowLooper.idleMainLooper()
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .first { it.intent.component?.className == MCaptureActivity::class.java.name }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
            ShadowLooper.idleMainLooper()
            return generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == DFWebViewActivity::class.java.name }
        }
        assertNull(scanned("https://pay.other.example/qr?id=1"))
        val order = "https://m.mall.example/meal/order?store=346"
        assertEquals(order, scanned(order)?.getStringExtra("url"))
    }

    /** Without the location permission, the goods' promotion tags arriving after a refresh keep the location prompt first. */
    @Test
    fun promotionTagsKeepTheLocationPrompt() {
        app.signIn()
        // the first store as a goods the promotion tags know (rice 600101 of category 3101)
        server.store().table("sliceGoods").map { it.asJsonObject }.first { it["merchantId"]?.asLong == 345L }.apply {
            addProperty("goodsId", 600101L)
            addProperty("categoryId", 3101L)
        }
        val (fragment, _) = app.homeTab<MallHealthFoodFragment>("健康美食")
        val adapter = fragment.requireView().views().filterIsInstance<RecyclerView>()
            .first { it.adapter is CmsComponentHealthFoodMultiAdapter }.adapter as CmsComponentHealthFoodMultiAdapter
        waitFor("the store's promotion tag") { adapter.data.any { it.goodsId == 600101L && it.promotionTag != null } }
        assertTrue(server.asked("/gw/app/trade/promotion/tags/v2"))
        com.alvito.maxstore.waitFor(1000) { false } // the tags' update reaches the list
        assertFalse(adapter.data.any { it.isSkeleton })
        assertEquals(false, adapter.data.first().doesTheUserhaveLocationNeed)
    }
}
