/*
 * Covers the welfare-card flows. One is card password, then confirm sheet, then phone page.
 * Another binds the card to a signed-in user. A wrong card password must be refused. Phone plus
 * register SMS code must create an account and bind the card. A scanned QR payload must lead to
 * the phone page. Card number plus password must also lead there, after one wrong attempt. Results
 * are read from the server's store, the started-activity queue, and toasts. registerOnPhonePage is
 * shared by two tests and finishes only once the saved session carries the new mobile.
 */
package com.alvito.maxstore.mod.login

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.alvito.backend.Store
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.effect.TiedCardWithNumberEvent
import com.alvito.maxstore.mod.login.ui.activity.TiedCardActivity
import com.alvito.maxstore.mod.login.ui.activity.TiedCardBindPhoneActivity
import com.alvito.maxstore.mod.login.ui.activity.TiedCardWithNumberActivity
import com.alvito.maxstore.mod.login.ui.fragment.ConfirmTiedCardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts

/**
 * A welfare card by its password (checked, confirmed, then on to the phone page; or bound to the
 * signed-in user); a wrong card password is refused. Card + phone + register SMS code creates the
 * account, binds the card and signs in. Card number + password leads to the phone page (a wrong pair
 * shows the server's message and stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardLoginTest {
    @get:Rule val app = TestApp()
    private val server get() = app.server

    /**
     * This looks up a card row in the server's store by its card number, so bindings can be
     * checked by user id.
     */
    private fun card(cardNo: Long) = server.store().find("cards", "cardNo", cardNo)

    /**
     * The password is typed, the code waits out 200 ms so posted work settles, and then the tie
     * button is tapped.
     */
    private fun typeCardPassword(activity: TiedCardActivity, password: String) {
        activity.window.decorView.findViewById<EditText>(R.id.et_input).setText(password)
        waitFor(200) { false }
        activity.window.decorView.findViewById<View>(R.id.tv_tied).performClick()
    }

    /**
     * The confirm sheet is found by its tag. A null result means the sheet was never shown.
     */
    private fun confirmSheet(activity: TiedCardActivity): ConfirmTiedCardFragment? =
        activity.supportFragmentManager.findFragmentByTag("ConfirmTiedCardFragment") as ConfirmTiedCardFragment?

    @Test
    fun cardPasswordThenPhonePage() {
        val activity = app.open(TiedCardActivity::class.java)
        typeCardPassword(activity, "WXYZ5678ABCD1234")
        // The sheet appears only after the bind-validate request succeeds, which the next line
        // confirms was made.
        assertTrue(waitFor { confirmSheet(activity)?.view != null })
        assertTrue(server.asked("/df-gw/user/card/bindvalidate"))
        confirmSheet(activity)!!.requireView().findViewById<View>(R.id.tv_tied).performClick()
        // The test waits until the next started activity is the phone page before reading its
        // extras.
        assertTrue(waitFor { startedBy(activity) == TiedCardBindPhoneActivity::class.java.name })
        val next = Shadows.shadowOf(activity).peekNextStartedActivity()
        // The card number is not typed anywhere; the phone page receives it from the server's
        // validation reply for this password.
        assertEquals("880000000002", next.getStringExtra("cardNo"))
        assertEquals("WXYZ5678ABCD1234", next.getStringExtra("cardPassword"))
    }

    @Test
    fun wrongCardPasswordIsRefused() {
        val activity = app.open(TiedCardActivity::class.java)
        typeCardPassword(activity, "AAAA0000BBBB1111")
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "你输入的券密错误，请重新输入" })
        // A refused password must show the toast and must never open the confirm sheet.
        assertTrue(confirmSheet(activity) == null)
    }

    @Test
    fun signedInUserBindsCard() {
        val user = server.store().user(100002)
        val session = server.store().login(user, "web1002", "user")
        // The session is created in the store and then saved on the device, so the app acts as
        // user 100002.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 100002, token = session.token, mallUnionCode = "web1002"))
        // The isUserBind extra switches the screen to binding the card to the current user instead
        // of going on to the phone page.
        val intent = Intent(RuntimeEnvironment.getApplication(), TiedCardActivity::class.java).putExtra("isUserBind", true)
        val activity = app.open(TiedCardActivity::class.java, intent)
        typeCardPassword(activity, "QRST9012UVWX3456")
        assertTrue(waitFor { confirmSheet(activity)?.view != null })
        confirmSheet(activity)!!.requireView().findViewById<View>(R.id.tv_tied).performClick()
        // Store.number falls back to -1 when userId is missing, so the wait holds only once the
        // card carries 100002.
        assertTrue(waitFor { Store.number(card(880000000003), "userId", -1) == 100002L })
        assertTrue(server.asked("/df-gw/user/card/bindconfirm"))
    }

    /** On the phone page of [intent]: [mobile], its register SMS code and the agreement, then bind; the user is signed in. */
    private fun registerOnPhonePage(intent: Intent, mobile: String) {
        val activity = app.open(TiedCardBindPhoneActivity::class.java, intent)
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.et_phone).setText(mobile)
        // The agreement is ticked directly so the send and bind buttons are not held back by it.
        root.findViewById<CheckBox>(R.id.agree_bt).isChecked = true
        root.findViewById<View>(R.id.tv_send_code).performClick()
        // The code is taken from the server's store under scene "5" once the send request has
        // recorded it, and then typed in.
        assertTrue(waitFor { server.store().lastSmsCode(mobile, "5") != null })
        root.findViewById<EditText>(R.id.et_ver_code).setText(server.store().lastSmsCode(mobile, "5"))
        waitFor(300) { false }
        root.findViewById<View>(R.id.tv_bind).performClick()
        // The wait ends when the saved session carries this mobile, which shows registration and
        // sign-in both completed.
        assertTrue(waitFor { MemberInfoManager.getDomainInfo()?.mobile == mobile })
    }

    @Test
    fun cardPhoneAndSmsCodeRegister() {
        // These extras stand in for what the card-password page passes, so the phone page can
        // start without it.
        val intent = Intent(RuntimeEnvironment.getApplication(), TiedCardBindPhoneActivity::class.java)
            .putExtra("cardNo", "880000000002")
            .putExtra("cardPassword", "WXYZ5678ABCD1234")
            .putExtra("isFromLoginPage", true)
        val mobile = "13900000066"
        registerOnPhonePage(intent, mobile)
        val user = server.store().userByAccount(mobile)
        // The fallbacks -2 and -1 differ, so if either user id is missing the values never compare
        // equal.
        assertEquals(Store.number(user, "userId", -2), Store.number(card(880000000002), "userId", -1))
        // After sign-in the app requests the mall gray-scale query, and the test waits for it.
        assertTrue(waitFor { server.asked("/gw/app/unityShop/queryMallGrayScale") })
    }

    @Test
    fun scannedCardQrCodeLeadsToPhonePage() {
        val activity = app.open(TiedCardWithNumberActivity::class.java)
        // The view model is given the QR payload directly, without any scanning, and must resolve
        // it to card 880000000002.
        activity.getVM().process(TiedCardWithNumberEvent.QRCodeVerifyRequest("DFC0000000002"))
        assertTrue(waitFor { startedBy(activity) == TiedCardBindPhoneActivity::class.java.name })
        assertEquals("880000000002", Shadows.shadowOf(activity).peekNextStartedActivity().getStringExtra("cardNo"))
    }

    @Test
    fun cardNumberAndPasswordLeadToPhonePage() {
        val activity = app.open(TiedCardWithNumberActivity::class.java)
        val root = activity.window.decorView
        val bind = { password: String ->
            root.findViewById<EditText>(R.id.et_card_number).setText("880000000003")
            root.findViewById<EditText>(R.id.et_card_pwd).setText(password)
            waitFor(900) { false }
            root.findViewById<View>(R.id.tv_tied).performClick()
        }
        // The first attempt uses a wrong pair. The error text must appear in the views and no
        // activity may start.
        bind("QRST9012UVWX0000")
        assertTrue(waitFor { root.texts().contains("卡号或密码错误") })
        assertEquals(null, startedBy(activity))

        // The same number with the right password must go on to the phone page.
        bind("QRST9012UVWX3456")
        assertTrue(waitFor { startedBy(activity) == TiedCardBindPhoneActivity::class.java.name })
        assertTrue(server.asked("/user/login/card/app/v1/validate"))
        val mobile = "13900000067"
        // The phone page is opened with the exact intent the card screen started, so its extras
        // come from the server's reply.
        registerOnPhonePage(Shadows.shadowOf(activity).peekNextStartedActivity(), mobile)
        assertEquals(Store.number(server.store().userByAccount(mobile), "userId", -2), Store.number(card(880000000003), "userId", -1))
    }
}
