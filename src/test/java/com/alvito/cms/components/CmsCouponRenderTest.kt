/*
 * Shows the coupon delegate with content fetched through bffCmsGetCouponList, answered at once
 * from a JSON string parsed into CmsComponentCouponContentBean. Tapping a coupon calls
 * onItemViewClick with that coupon's current status. The callback replies through the receive
 * callback it was given, with a copy whose status has changed, and the delegate shows the copy
 * after a layout pass. The header link is checked separately against onCouponViewClickListener.
 */
package com.alvito.cms.components

import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentCouponInToOutCallBack
import com.alvito.cms.components.callback.CmsCouponReceiveOutToInCallBack
import com.alvito.cms.components.callback.CmsGetCouponListOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentCouponDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentCouponDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsCouponItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Coupon block: the coupon list the host fetched shows; tapping one asks the host to receive it and shows the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsCouponRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun couponsShowAndATapReceivesOne() {
        // getCouponList's answer as the backend sends it
        val list = """{"title":"领券中心","subTitle":"每日可领","linkUrl":"https://m.shop.example/coupons","lineStyle":"TWO","coupons":[
            {"mktId":11,"couponName":"生鲜券","couponDiscountValue":"20.00","couponEnoughValue":"100.00","receiveStatus":"RECEIVE","receiveStatusText":"立即领取"},
            {"mktId":12,"couponName":"日用券","couponDiscountValue":"5.50","couponEnoughValue":"30","receiveStatus":"NO_MORE","receiveStatusText":"已抢完"}]}"""
        // Records (receiveStatus, mktId) for every coupon tap, and more records the link of each
        // header-link tap.
        val asked = mutableListOf<Pair<String?, Int?>>()
        val more = mutableListOf<String?>()
        val callBack = object : CmsComponentCouponInToOutCallBack {
            override fun getBeanIconUrl() = "https://m.shop.example/img/bean.png"
            override fun isLogin() = true
            override fun onCouponViewClickListener(data: CmsComponentCouponContentBean, floorNum: String?) { more += data.linkUrl }
            override fun bffCmsGetCouponList(item: CmsComponentBean, callBackGet: CmsGetCouponListOutToInCallBack) {
                callBackGet.onCouponDataResponse(Gson().fromJson(list, CmsComponentCouponContentBean::class.java))
            }
            override fun onItemViewClick(receiveStatus: String?, keyList: Array<String>, textList: Array<String>, item: CmsCouponItem,
                title: String?, floorNum: String?, couponReceiveOutToInCallBack: CmsCouponReceiveOutToInCallBack) {
                asked += receiveStatus to item.mktId
                // the receive call succeeded: the coupon comes back to be used
                couponReceiveOutToInCallBack.onCouponDataResponse(item.copy(receiveStatus = "TO_USE", receiveStatusText = "去使用"))
            }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentCouponDelegate(callBack), CmsComponentBean(componentCode = "coupon", floorNum = "6", layoutId = 31))
        val shown = texts(row)
        // Amounts are shown trimmed: 20.00 appears as 20 and 5.50 as 5.5, and the 100.00 threshold
        // appears inside 满100可用.
        assertTrue(shown.toString(), shown.containsAll(listOf("领券中心", "每日可领", "20", "满100可用", "生鲜券", "立即领取", "5.5", "已抢完")))

        // Tapping 生鲜券, whose status is RECEIVE, leads to onItemViewClick with RECEIVE and mktId
        // 11.
        tap(row, "生鲜券")
        // Lays out again so the row redraws from the returned TO_USE copy before its text is
        // checked.
        host.layout()
        assertEquals(listOf<Pair<String?, Int?>>("RECEIVE" to 11), asked)
        assertTrue(texts(row).toString(), texts(row).contains("去使用"))
        CmsComponentCouponDelegateBinding.bind(row).linkClick.performClick()      // "more coupons"
        // The header link reports the linkUrl from the coupon list answer.
        assertEquals(listOf<String?>("https://m.shop.example/coupons"), more)
    }
}
