/*
 * Feeds the health-food multi adapter a parsed two-row list, a location-request cell followed by
 * one store with two buttons, lays it out in the shared test host and checks that the store's
 * texts show. It then clicks the location view, the two buttons and the address, in that order.
 * Each click records one string through the callback, and the recorded strings are compared with
 * the expected order.
 */
package com.alvito.cms.components

import androidx.recyclerview.widget.LinearLayoutManager
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentHealthFoodMultiAdapter
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.ShoppingButton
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

/** Health food (nearby stores tab): a store card with its buttons, and the "open location" cell; taps reach the callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsHealthFoodRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun storesShowWithButtonsAndTapsReachTheCallback() {
        // salesroomCouponList's answer: one store; before it, the cell asking for the location
        val list: ArrayList<GoodsElement> = Gson().fromJson("""[
            {"doesTheUserhaveLocationNeed":false},
            {"merchantId":31,"name":"鲜丰水果(文一店)","address":"文一西路 88 号","distance":"1.2km","storeDetailUrl":"https://m.shop.example/store/31",
             "shoppinButtons":[{"btnType":1,"buttonName":"去点餐","subTitle":"到店自取","jumpLink":"https://m.shop.example/order/31"},
                               {"btnType":3,"buttonName":"扫码付","subTitle":"到店扫码"}]}]""",
            object : TypeToken<ArrayList<GoodsElement>>() {}.type)
        // Each wired callback appends one tagged string, so the final assertion checks which
        // callbacks fired, with what arguments and in what order.
        val taps = mutableListOf<String>()
        val callBack = object : CmsComponentHealthFoodInToOutCallBack {
            override fun getTrackingPageName() = "健康食"
            override fun getTrackingPageType() = "cms"
            override fun onLocationClick() { taps += "location" }
            override fun onStoreDetailClick(item: GoodsElement?, listIndex: Int) { taps += "store ${item?.merchantId} $listIndex" }
            override fun onAdvItemViewClick(item: GoodsElement?, listIndex: Int) {}
            override fun onExchangeBtClick(item: GoodsElement?) {}
            override fun onScanBtClick(item: GoodsElement?) { taps += "scan ${item?.merchantId}" }
            override fun onGoOrderFoodBtClick(item: GoodsElement?) {}
            override fun onShoppingButtonClick(shoppingButton: ShoppingButton?) { taps += "button ${shoppingButton?.jumpLink}" }
        }
        val host = CmsTestHost(app)
        val adapter = CmsComponentHealthFoodMultiAdapter(host.activity, "DFFLW", false, callBack)
        host.list.layoutManager = LinearLayoutManager(host.activity)
        adapter.setList(list)
        host.show(adapter)
        host.layout()
        val shown = texts(host.list)
        assertTrue(shown.toString(), shown.containsAll(listOf("鲜丰水果(文一店)", "文一西路 88 号", "去点餐", "到店自取", "扫码付")))
        // The location cell is the list's first element, so it is child 0; its open-location view
        // is clicked by id rather than by text.
        host.list.getChildAt(0).findViewById<android.view.View>(R.id.easy_tv_open_location_service).performClick()
        tap(host.list, "去点餐")
        // The btnType 3 button is expected to reach onScanBtClick with the store, not
        // onShoppingButtonClick. The btnType 1 button above reaches onShoppingButtonClick and
        // records its jumpLink.
        tap(host.list, "扫码付")
        // Tapping the address walks up to its nearest clickable ancestor. The expected listIndex
        // of 1 is the store's index in the list, after the location cell at 0.
        tap(host.list, "文一西路 88 号")
        assertEquals(listOf("location", "button https://m.shop.example/order/31", "scan 31", "store 31 1"), taps)
    }
}
