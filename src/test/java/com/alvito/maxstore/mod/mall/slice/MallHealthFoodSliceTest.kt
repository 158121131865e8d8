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
 * M6: the health-food tab under the home header, without a located position, asks for the
 * shop city's centre and lists the tab's stores around it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallHealthFoodSliceTest {
    @get:Rule
    val app = MallTestRule()
    private val server get() = app.server

    @Test
    fun healthFoodTabListsStoresAroundTheCityCentre() {
        val fragment = MallHealthFoodFragment.newInstance(cmsTab(2, "健康美食"), "90", "6")
        app.host(fragment)
        waitFor("the tab's stores") {
            val shown = texts(fragment.requireView())
            shown.any { it.contains("鲜味小馆") } && shown.any { it.contains("田园轻食") }
        }
        assertTrue(server.asked("/df-gw/location/area/getdefaultaddress"))
        assertTrue(server.asked("/gw/app/bfd/cms/v1/page/getCategoryTabsInfo"))
    }
}
