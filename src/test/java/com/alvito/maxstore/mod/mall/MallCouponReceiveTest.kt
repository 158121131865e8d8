/*
 * Checks the coupon floor of MallIndexFragment in three stages of one test that share one hosted
 * page: the listed coupons, a tap with no session, and a member's tap. block is a lambda that
 * finds the floor again on every call. Each stage therefore looks at the children the RecyclerView
 * holds at that moment rather than at one child kept from earlier.
 */
package com.alvito.maxstore.mod.mall

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.asked
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page's coupon block (a floor of the shop's CMS page) lists the coupons the backend
 * has for it; a tap once the session is gone asks for the login page and receives nothing; a
 * member's tap receives one (it turns to "去使用").
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallCouponReceiveTest {
    @get:Rule
    val app = MallTestRule()

    @Test
    fun memberReceivesACouponWithoutSessionIsSentToLogin() {
        app.signIn()
        val page = MallIndexFragment()
        val activity = app.host(page)
        // Only children currently attached to the RecyclerView are searched, so the result is null
        // until the floor with 领券中心 is laid out.
        val block = {
            val floors = page.requireView().findViewById<RecyclerView>(R.id.rv)
            (0 until floors.childCount).map { floors.getChildAt(it) }.firstOrNull { texts(it).contains("领券中心") }
        }
        waitFor("the coupon list", 15_000) { block()?.let { texts(it).contains("生鲜满减券") } == true }
        // The floor's texts are the assertion message, listing what it showed if one of the four
        // is missing.
        assertTrue(texts(block()!!).toString(), texts(block()!!).containsAll(listOf("领券中心", "生鲜满减券", "立即领取", "已抢完")))

        // signed out: a tap asks for the login page and receives nothing
        MemberInfoManager.clearAll()
        // With the session cleared, the tap must ask for the login route, seen either as a started
        // Login activity or as the path in the log.
        tap(block()!!, "立即领取")
        assertTrue(waitFor(3000) { routed(activity, "/login/page", "Login") })
        // No receive request may reach the server while signed out.
        assertFalse(app.server.asked("/receive/max"))

        // a member (zhangsan, of the same shop; the traveler is a guest): the tap receives the coupon and the block shows it ready to use
        val member = app.server.store().login(app.server.store().user(100001), "zx1001", "user")
        // The member session is created in the server's store and saved on the client with that
        // token.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 100001, token = member.token, accessMode = 1))
        Thread.sleep(900) // the button drops a second tap within 800 ms (wall clock)
        tap(block()!!, "立即领取")
        // The floor is looked up again for each poll, until its texts include 去使用.
        waitFor("the received coupon") { texts(block()!!).contains("去使用") }
        assertTrue(app.server.asked("/gw/app/bfd/cms/market/front/receive/max"))
    }
}
