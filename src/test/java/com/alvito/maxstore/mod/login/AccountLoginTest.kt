/*
 * Drives LoginActivity against TestApp's fake server. logIn waits for the travel-config request,
 * ticks the check box, types the account and password, and taps login. The tests then check the
 * saved session and the shop and company info loaded after login. They also cover a recreated
 * page, the show-password toggle, and the server's refusal toast.
 */
package com.alvito.maxstore.mod.login

import android.app.Application
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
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
import com.alvito.maxstore.asked

/** Account and password on the login screen; a wrong password is refused with the server's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLoginTest {
    /**
     * Provides app.open/start and the fake server that each test queries.
     */
    @get:Rule val app = TestApp()
    private val server get() = app.server

    /**
     * By default a new LoginActivity is opened. A caller can pass an already recreated instance
     * instead.
     */
    private fun logIn(account: String, password: String, activity: LoginActivity = app.open(LoginActivity::class.java)): LoginActivity {
        // The account fields are looked up only after the config request, which decides which
        // login tab appears.
        waitFor { server.asked("/gw/app/travel/config") }
        val root = activity.window.decorView
        // account login is the first tab without a login config
        val account1 = root.findViewById<EditText>(R.id.et_account_input)
        assertNotNull("account page shown", account1)
        // The check box is ticked before typing, and login is expected to be enabled once both
        // fields are filled.
        root.findViewById<CheckBox>(R.id.check_box).performClick()
        // The predicate is always false, so this is just a 300 ms pause that lets the click take
        // effect.
        waitFor(300) { false }
        account1.setText(account)
        root.findViewById<EditText>(R.id.et_password).setText(password)
        val login = root.findViewById<TextView>(R.id.tv_login)
        assertTrue("login enabled once both are typed", login.isEnabled)
        login.performClick()
        return activity
    }

    @Test
    fun accountAndPasswordLogIn() {
        val activity = logIn("zhangsan", "Passw0rd!")
        // After login, the tab info must be requested and the theme info stored.
        assertTrue(waitFor { server.asked("/df-gw/shopping-guide/api/category/queryTabInfo") && ThemeInfoProvider.getThemeInfo() != null })
        // The result is ignored here and asserted at the end.
        waitFor(1500) { activity.isFinishing }

        val session = MemberInfoManager.getDomainInfo()!!
        // 100001, zx1001 and the union name are values held by the fake server.
        assertEquals(100001L, session.userId)
        // The saved token must match a session in the server's store.
        assertNotNull(server.store().findSession(session.token))
        assertEquals("zx1001", UnityShopProvider.getUnityShop()?.mallUnionCode)
        assertEquals("示例甄选商城", CompanyPlatformInfoProvider.getCompanyInfo()?.unionName)
        assertTrue(server.asked("/df-gw/user/login/zxappaccountlogin"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginOnARecreatedPageStillFinishesIt() {
        val page = app.start(LoginActivity::class.java)
        waitFor { server.asked("/gw/app/travel/config") }
        // Recreates the page, then hands the new instance from page.get() to logIn.
        page.recreate()
        val activity = logIn("zhangsan", "Passw0rd!", page.get())
        assertTrue(waitFor { MemberInfoManager.isLogin() })
        assertTrue("the page goes on after login", waitFor(3000) { activity.isFinishing })
    }

    @Test
    fun shownPasswordStaysATextField() {
        val activity = app.open(LoginActivity::class.java)
        val root = activity.window.decorView
        // The show-password button must switch the field to a visible-password text type.
        root.findViewById<View>(R.id.iv_show_pwd).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            root.findViewById<EditText>(R.id.et_password).inputType)
    }

    @Test
    fun wrongPasswordIsRefused() {
        logIn("zhangsan", "wrong-pass")
        // The toast text is the message from the server's refusal.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" })
        assertFalse(MemberInfoManager.isLogin())
    }
}
