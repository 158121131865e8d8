/*
 * Opens the home page's 健康美食 tab through homeTab and waits until two stores and a 50元代金券 coupon
 * appear in its view. It then checks that the default address, tab info and store coupon requests
 * were all made, since the tab builds its list from them. No position is set, so the tab falls
 * back on the default address.
 */
package com.alvito.maxstore.mod.mall.slice

import com.alvito.maxstore.asked
import com.alvito.maxstore.mod.mall.ui.MallHealthFoodFragment
import com.alvito.maxstore.mod.mall.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
        // homeTab hosts the home page, taps the tab and returns its fragment once its view exists.
        val (fragment, _) = app.homeTab<MallHealthFoodFragment>("健康美食")
        waitFor("the tab's stores and coupons") {
            val shown = texts(fragment.requireView())
            // Store names are matched by substring, while the coupon must be one whole text.
            shown.any { it.contains("鲜味小馆") } && shown.any { it.contains("田园轻食") } && shown.contains("50元代金券")
        }
        assertTrue(server.asked("/df-gw/location/area/getdefaultaddress"))
        assertTrue(server.asked("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo"))
        assertTrue(server.asked("/gw/app/dfmeal/offline/merchant/salesroomCouponList"))
    }
}
