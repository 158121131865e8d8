/*
 * Logs in by phone number and SMS code on LoginActivity's second tab. mobilePage must run first:
 * it opens the screen, stores it in the lateinit activity field, ticks the agreement box and
 * returns the MobileLoginFragment's view. sendCodeAndLogIn then requests a code, reads it back
 * from the server's store and lets each test choose what to type. That way one helper covers the
 * right code, a wrong code and a number the store does not know.
 */
package com.alvito.maxstore.mod.login

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.fragment.MobileLoginFragment
import com.alvito.maxstore.mod.login.ui.popup.BindingNewCardPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.views
import com.alvito.maxstore.asked

/** Phone and SMS code on the login screen's second tab; a wrong code is refused; a new number is offered card binding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileLoginTest {
    @get:Rule val app = TestApp()
    private val server get() = app.server

    /**
     * Set only by mobilePage, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: LoginActivity

    private fun mobilePage(): View {
        activity = app.open(LoginActivity::class.java)
        waitFor { server.asked("/gw/app/travel/config") }
        activity.window.decorView.findViewById<View>(R.id.check_box).performClick()
        activity.window.decorView.findViewById<ViewPager2>(R.id.view_page).currentItem = 1
        waitFor(500) { false }
        // first() takes the single MobileLoginFragment among the activity's fragments; requireView
        // throws if its view is not yet created, which the 500 ms wait above allows for.
        return activity.supportFragmentManager.fragments.filterIsInstance<MobileLoginFragment>().first().requireView()
    }

    private fun sendCodeAndLogIn(page: View, mobile: String, code: (String) -> String) {
        page.findViewById<EditText>(R.id.et_mobile_input).setText(mobile)
        page.findViewById<TextView>(R.id.tv_send_code).performClick()
        // The code is never read from the UI: the test waits until the server's store holds one
        // for this number, and the wait must succeed.
        assertTrue(waitFor { server.store().lastSmsCode(mobile, "1") != null })
        // code maps the real code to the text typed, so each test decides whether it matches.
        page.findViewById<EditText>(R.id.et_ver_code).setText(code(server.store().lastSmsCode(mobile, "1")))
        page.findViewById<TextView>(R.id.tv_login).performClick()
    }

    @Test
    fun phoneAndSmsCodeLogIn() {
        sendCodeAndLogIn(mobilePage(), "13800000002") { it }
        // Login counts as done only when the saved userId is 100002 and the tab-info request shows
        // that the app went on past login.
        assertTrue(waitFor { MemberInfoManager.getDomainInfo()?.userId == 100002L && server.asked("/df-gw/shopping-guide/api/category/queryTabInfo") })
        assertTrue(server.asked("/df-gw/user/login/sendsms"))
        assertTrue(server.asked("/df-gw/user/login/zxappmobilelogin"))
        // The server-side session for the saved token must carry unionCode web1002.
        assertEquals("web1002", server.store().findSession(MemberInfoManager.getDomainInfo()!!.token)!!.unionCode)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        // The typed code always differs from the real one: a real 000000 yields 111111, any other
        // code yields 000000.
        sendCodeAndLogIn(mobilePage(), "13800000002") { if (it == "000000") "111111" else "000000" }
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" })
        assertFalse(MemberInfoManager.isLogin())
    }

    @Test
    fun newNumberIsOfferedCardBinding() {
        sendCodeAndLogIn(mobilePage(), "13900000077") { it }
        assertTrue(waitFor {
            activity.window.decorView.views().any { it is BindingNewCardPopup }
        })
        assertFalse(MemberInfoManager.isLogin())
        // Even without a login, the store's mobileAuthCodes object must hold at least one entry
        // after the code was checked for the new number.
        assertNotNull(server.store().`object`("mobileAuthCodes").entrySet().firstOrNull())
    }
}
