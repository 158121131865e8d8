/*
 * Drives LoginActivity and OneKeyLoginActivity under Robolectric against the server held by the
 * TestApp rule. Each test checks what the screen renders, which endpoints it calls and which
 * session MemberInfoManager keeps afterwards. The session saved there by one step is what the next
 * assertion reads. Routing to the index is detected by indexAsked, which accepts either a started
 * IndexActivity or a log line carrying the index route.
 */
package com.alvito.maxstore.mod.login

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.activity.OneKeyLoginActivity
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.lxj.xpopup.XPopup
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/**
 * The login screen shows its two tabs and the agreement, and closing it enters as a guest
 * (traveler login, then the session bootstrap) and asks for the index. Without the carrier
 * service the one-key page closes at once and the login screen stays. A wrong experience code keeps
 * the guest's session; a right one enters experience mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    /**
     * The annotation goes on the getter because JUnit reads rules from public getters or fields,
     * not from Kotlin properties.
     */
    @get:Rule val app = TestApp()
    /**
     * A getter rather than a stored value, so app.server is read on each use and nothing is
     * captured while the test instance is being built.
     */
    private val server get() = app.server

    @Test
    fun loginScreenTabsAgreementAndGuestClose() {
        // start hands back a controller, so the activity is taken from it with get(); the other
        // tests use open, which returns the activity itself.
        val controller = app.start(LoginActivity::class.java)
        val activity = controller.get()
        // The travel config request marks the screen as loaded, and the view checks below only run
        // once it has been made.
        assertTrue(waitFor { server.asked("/gw/app/travel/config") })
        val root = activity.window.decorView
        // The pager's adapter must exist and hold exactly the two tabs whose titles follow; the !!
        // turns a missing adapter into a failure here.
        assertEquals(2, root.findViewById<ViewPager2>(R.id.view_page).adapter!!.itemCount)
        assertEquals("账号登录", root.findViewById<TextView>(R.id.tv_account_login).text.toString())
        assertEquals("验证码登录", root.findViewById<TextView>(R.id.tv_num_login).text.toString())
        val agreement = root.findViewById<TextView>(R.id.tv_agree_text).text.toString()
        // The agreement text is also the assertion message, so a failure prints what the screen
        // actually showed.
        assertTrue(agreement, agreement.startsWith("我已阅读并同意") && agreement.contains("《隐私政策》"))
        // no carrier service: the one-key page is not opened over the screen
        assertNotEquals(OneKeyLoginActivity::class.java.name, startedBy(activity))

        // the shop lets visitors in (showTravel 1): closing enters as a guest
        root.findViewById<View>(R.id.iv_close_login).performClick()
        // Both requests must have reached the server: the traveler login and then the shop lookup
        // that follows it in the bootstrap.
        assertTrue(waitFor { server.asked("/df-gw/user/login/travelerLogin") && server.asked("/gw/app/unityShop/queryMallGrayScale") })
        assertTrue(waitFor { indexAsked(activity) })
        // The !! makes a missing session fail at this line rather than in the comparisons below.
        val session = MemberInfoManager.getDomainInfo()!!
        assertEquals(900001L, session.userId)
        // The token kept on the client must also be a live session in the server's store, so
        // client and server agree on the guest.
        assertTrue(server.store().findSession(session.token) != null)
        // let the rest of the session bootstrap finish while the stand-in still answers
        waitFor(2_000) { false }
    }

    @Test
    fun oneKeyLoginFallsBackWithoutCarrierService() {
        // open returns the created activity; isFinishing being true means it called finish while
        // starting.
        val oneKey = app.open(OneKeyLoginActivity::class.java)
        assertTrue(oneKey.isFinishing)

        val activity = app.open(LoginActivity::class.java)
        waitFor { server.asked("/gw/app/travel/config") }
        // Selecting page 1 brings in the second tab, and the 500 ms wait with a never-true
        // condition only gives it time to lay out.
        activity.window.decorView.findViewById<ViewPager2>(R.id.view_page).currentItem = 1
        waitFor(500) { false }
        // views() walks the whole decor tree; first throws if the one-key link is absent, which
        // fails the test.
        val oneKeyLink = activity.window.decorView.views()
            .first { it.id == R.id.tv_one_key_login } as TextView
        oneKeyLink.performClick()
        waitFor(300) { false }
        // The toast is compared with the app's own string resource, so the check follows that
        // resource's wording.
        assertEquals(activity.getString(R.string.network_env_not_support_auth), ShadowToast.getTextOfLatestToast())
        // Tapping the link must leave no login of any kind behind.
        assertEquals(LoginMode.UN_LOGIN, MemberInfoManager.checkLoginMode())
    }

    @Test
    fun experienceCodeEntersExperienceMode() {
        // a guest (the shop's traveler) opens the login screen
        val guest = server.store().login(server.store().user(900001), "zx1001", "traveler")
        // The guest session is created in the server's store and the same token is saved on the
        // client, so both sides agree before the screen opens.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 900001, token = guest.token, mallUnionCode = "zx1001"))
        val activity = app.open(LoginActivity::class.java)
        waitFor { server.asked("/gw/app/travel/config") }
        // The test shows the popup itself instead of reaching it through a click, then waits 300
        // ms so it is attached to the decor view.
        XPopup.Builder(activity).asCustom(ExperienceCodeLoginPopup(activity)).show()
        waitFor(300) { false }
        val popup = activity.window.decorView.views().first { it is ExperienceCodeLoginPopup }
        popup.findViewById<EditText>(R.id.et_input).setText("WRONG1")
        popup.findViewById<View>(R.id.tv_experience).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "体验码无效" })
        // A refused code must leave the saved token exactly as it was.
        assertEquals(guest.token, MemberInfoManager.getDomainInfo()?.token)

        // The same popup instance is reused for the second attempt, so its input is simply
        // overwritten.
        popup.findViewById<EditText>(R.id.et_input).setText("TY2024")
        popup.findViewById<View>(R.id.tv_experience).performClick()
        // Success needs both the experience mode in MemberInfoManager and a request for the index.
        assertTrue(waitFor { MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE && indexAsked(activity) })
        assertTrue(server.asked("/gw/app/trial/login") && server.asked("/cms/front/company/getCompanyTheme"))
        // After entering experience mode the login screen finishes itself.
        assertTrue(activity.isFinishing)
    }
}
