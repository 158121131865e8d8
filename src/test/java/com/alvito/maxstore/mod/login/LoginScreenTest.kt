package com.alvito.maxstore.mod.login

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore.mod.login.ui.activity.OneKeyLoginActivity
import com.alvito.maxstore.mod.login.ui.popup.ExperienceCodeLoginPopup
import com.lxj.xpopup.XPopup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * L1: the login screen shows its two tabs and the agreement, and closing it enters as a guest
 * (traveler login, then the session bootstrap) and asks for the index. L4: without the carrier
 * service the one-key page closes at once and the login screen stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        initApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loginScreenTabsAgreementAndGuestClose() {
        // StartPageUtils drops an index start within 1-2 s of the last one (its private static
        // tempTime); an earlier test of the same JVM may have started the index just before.
        StartPageUtils::class.java.getDeclaredField("tempTime").run { isAccessible = true; setLong(null, 0L) }
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(waitUntil { server.called("/gw/app/travel/config") })
        val root = activity.window.decorView
        assertEquals(2, root.findViewById<ViewPager2>(R.id.view_page).adapter!!.itemCount)
        assertEquals("账号登录", root.findViewById<TextView>(R.id.tv_account_login).text.toString())
        assertEquals("验证码登录", root.findViewById<TextView>(R.id.tv_num_login).text.toString())
        val agreement = root.findViewById<TextView>(R.id.tv_agree_text).text.toString()
        assertTrue(agreement, agreement.startsWith("我已阅读并同意") && agreement.contains("《隐私政策》"))
        // no carrier service: the one-key page is not opened over the screen
        assertNotEquals(OneKeyLoginActivity::class.java.name, startedBy(activity))

        // the shop lets visitors in (showTravel 1): closing enters as a guest
        root.findViewById<View>(R.id.iv_close_login).performClick()
        assertTrue(waitUntil { server.called("/df-gw/user/login/travelerLogin") && server.called("/gw/app/unityShop/queryMallGrayScale") })
        assertTrue(waitUntil { indexAsked(activity) })
        val session = MemberInfoManager.getDomainInfo()!!
        assertEquals(900001L, session.userId)
        assertTrue(server.store().findSession(session.token) != null)
        // let the rest of the session bootstrap finish while the stand-in still answers
        waitUntil(2_000) { false }
    }

    @Test
    fun oneKeyLoginFallsBackWithoutCarrierService() {
        val oneKey = Robolectric.buildActivity(OneKeyLoginActivity::class.java).setup().get()
        assertTrue(oneKey.isFinishing)

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { server.called("/gw/app/travel/config") }
        activity.window.decorView.findViewById<ViewPager2>(R.id.view_page).currentItem = 1
        waitUntil(500) { false }
        val oneKeyLink = activity.window.decorView.allViews()
            .first { it.id == R.id.tv_one_key_login } as TextView
        oneKeyLink.performClick()
        waitUntil(300) { false }
        assertEquals(activity.getString(R.string.network_env_not_support_auth), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginMode.UN_LOGIN, MemberInfoManager.checkLoginMode())
    }

    @Test
    fun experienceCodeEntersExperienceMode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { server.called("/gw/app/travel/config") }
        XPopup.Builder(activity).asCustom(ExperienceCodeLoginPopup(activity)).show()
        waitUntil(300) { false }
        val popup = activity.window.decorView.allViews().first { it is ExperienceCodeLoginPopup }
        popup.findViewById<EditText>(R.id.et_input).setText("WRONG1")
        popup.findViewById<View>(R.id.tv_experience).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "体验码无效" })

        popup.findViewById<EditText>(R.id.et_input).setText("TY2024")
        popup.findViewById<View>(R.id.tv_experience).performClick()
        assertTrue(waitUntil { MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE && indexAsked(activity) })
        assertTrue(server.called("/gw/app/trial/login") && server.called("/cms/front/company/getCompanyTheme"))
        assertTrue(activity.isFinishing)
    }
}
