package com.alvito.maxstore.mod.login

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.alvito.backend.BackendServer
import com.alvito.backend.Store
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.ui.activity.TiedCardActivity
import com.alvito.maxstore.mod.login.ui.activity.TiedCardBindPhoneActivity
import com.alvito.maxstore.mod.login.ui.activity.TiedCardWithNumberActivity
import com.alvito.maxstore.mod.login.ui.fragment.ConfirmTiedCardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * L6: a welfare card by its password (checked, confirmed, then on to the phone page; or bound to the
 * signed-in user); a wrong card password is refused. L7: card + phone + register SMS code creates the
 * account, binds the card and signs in. L8: card number + password leads to the phone page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardLoginTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        initApp()
    }

    @After
    fun tearDown() = server.stop()

    private fun card(cardNo: Long) = server.store().find("cards", "cardNo", cardNo)

    private fun typeCardPassword(activity: TiedCardActivity, password: String) {
        activity.window.decorView.findViewById<EditText>(R.id.et_input).setText(password)
        waitUntil(200) { false }
        activity.window.decorView.findViewById<View>(R.id.tv_tied).performClick()
    }

    private fun confirmSheet(activity: TiedCardActivity): ConfirmTiedCardFragment? =
        activity.supportFragmentManager.findFragmentByTag("ConfirmTiedCardFragment") as ConfirmTiedCardFragment?

    @Test
    fun cardPasswordThenPhonePage() {
        val activity = Robolectric.buildActivity(TiedCardActivity::class.java).setup().get()
        typeCardPassword(activity, "WXYZ5678ABCD1234")
        assertTrue(waitUntil { confirmSheet(activity)?.view != null })
        assertTrue(server.called("/df-gw/user/card/bindvalidate"))
        confirmSheet(activity)!!.requireView().findViewById<View>(R.id.tv_tied).performClick()
        assertTrue(waitUntil { startedBy(activity) == TiedCardBindPhoneActivity::class.java.name })
        val next = Shadows.shadowOf(activity).peekNextStartedActivity()
        assertEquals("880000000002", next.getStringExtra("cardNo"))
        assertEquals("WXYZ5678ABCD1234", next.getStringExtra("cardPassword"))
    }

    @Test
    fun wrongCardPasswordIsRefused() {
        val activity = Robolectric.buildActivity(TiedCardActivity::class.java).setup().get()
        typeCardPassword(activity, "AAAA0000BBBB1111")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "你输入的券密错误，请重新输入" })
        assertTrue(confirmSheet(activity) == null)
    }

    @Test
    fun signedInUserBindsCard() {
        val user = server.store().user(100002)
        val session = server.store().login(user, "web1002", "user")
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 100002, token = session.token, mallUnionCode = "web1002"))
        val intent = Intent(RuntimeEnvironment.getApplication(), TiedCardActivity::class.java).putExtra("isUserBind", true)
        val activity = Robolectric.buildActivity(TiedCardActivity::class.java, intent).setup().get()
        typeCardPassword(activity, "QRST9012UVWX3456")
        assertTrue(waitUntil { confirmSheet(activity)?.view != null })
        confirmSheet(activity)!!.requireView().findViewById<View>(R.id.tv_tied).performClick()
        assertTrue(waitUntil { Store.number(card(880000000003), "userId", -1) == 100002L })
        assertTrue(server.called("/df-gw/user/card/bindconfirm"))
    }

    @Test
    fun cardPhoneAndSmsCodeRegister() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TiedCardBindPhoneActivity::class.java)
            .putExtra("cardNo", "880000000002")
            .putExtra("cardPassword", "WXYZ5678ABCD1234")
            .putExtra("isFromLoginPage", true)
        val activity = Robolectric.buildActivity(TiedCardBindPhoneActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val mobile = "13900000066"
        root.findViewById<EditText>(R.id.et_phone).setText(mobile)
        root.findViewById<CheckBox>(R.id.agree_bt).isChecked = true
        root.findViewById<View>(R.id.tv_send_code).performClick()
        assertTrue(waitUntil { server.store().lastSmsCode(mobile, "5") != null })
        root.findViewById<EditText>(R.id.et_ver_code).setText(server.store().lastSmsCode(mobile, "5"))
        waitUntil(300) { false }
        root.findViewById<View>(R.id.tv_bind).performClick()
        assertTrue(waitUntil { MemberInfoManager.getDomainInfo()?.mobile == mobile })
        val user = server.store().userByAccount(mobile)
        assertEquals(Store.number(user, "userId", -2), Store.number(card(880000000002), "userId", -1))
        assertTrue(waitUntil { server.called("/gw/app/unityShop/queryMallGrayScale") })
    }

    @Test
    fun cardNumberAndPasswordLeadToPhonePage() {
        val activity = Robolectric.buildActivity(TiedCardWithNumberActivity::class.java).setup().get()
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.et_card_number).setText("880000000003")
        root.findViewById<EditText>(R.id.et_card_pwd).setText("QRST9012UVWX3456")
        waitUntil(200) { false }
        root.findViewById<View>(R.id.tv_tied).performClick()
        assertTrue(waitUntil { startedBy(activity) == TiedCardBindPhoneActivity::class.java.name })
        assertEquals("880000000003", Shadows.shadowOf(activity).peekNextStartedActivity().getStringExtra("cardNo"))
        assertTrue(server.called("/gw/app/usercoord/usercard/external/bind"))
        assertFalse(MemberInfoManager.isLogin())
    }
}
