/*
 * Walks through the forgotten-password flow over three separately opened screens. First the mobile
 * is entered and a code is sent. Then the code is typed and validated by the server. Then a new
 * password is set. The mobile and code are passed between screens as intent extras, just as the
 * screens pass them. The server's store is the oracle throughout: the code is recorded, then
 * consumed on validation, and the user's password is replaced.
 */
package com.alvito.maxstore.mod.login

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alvito.backend.Store
import com.alvito.maxstore.lib.widget.codeet.VerificationCodeEditText
import com.alvito.maxstore.mod.login.ui.activity.NewPasswordActivity
import com.alvito.maxstore.mod.login.ui.activity.VerifyMobileActivity
import com.alvito.maxstore.mod.login.ui.activity.VerifyMobileCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked

/** Forgotten password: phone, SMS code (checked by the server), new password; the old one stops working. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordTest {
    @get:Rule val app = TestApp()
    private val server get() = app.server

    @Test
    fun phoneCodeNewPassword() {
        val mobile = "13800000002"
        val verify = app.open(VerifyMobileActivity::class.java)
        verify.window.decorView.findViewById<EditText>(R.id.et_mobile_input).setText(mobile)
        verify.window.decorView.findViewById<View>(R.id.tv_send_code).performClick()
        // The wait lasts until the server records a code for this mobile under scene "6", which is
        // the scene read back below.
        assertTrue(waitFor { server.store().lastSmsCode(mobile, "6") != null })

        val context = RuntimeEnvironment.getApplication()
        // The code page is opened directly with the mobile extra instead of being followed from
        // the previous screen.
        val codePage = app.open(
            VerifyMobileCodeActivity::class.java, Intent(context, VerifyMobileCodeActivity::class.java).putExtra("mobile", mobile)
        )
        // The code is read before typing, because the store drops it once it has been validated.
        val code = server.store().lastSmsCode(mobile, "6")
        codePage.window.decorView.findViewById<VerificationCodeEditText>(R.id.verify_code).setText(code)
        // A null code afterwards shows the server consumed it during the validate request.
        assertTrue(waitFor { server.asked("/df-gw/user/sms/validateByScene") && server.store().lastSmsCode(mobile, "6") == null })

        val newPassword = app.open(
            NewPasswordActivity::class.java, Intent(context, NewPasswordActivity::class.java).putExtra("mobile", mobile).putExtra("smsCode", code)
        )
        newPassword.window.decorView.findViewById<EditText>(R.id.et_password).setText("NewPass2025")
        // The 200 ms wait lets work posted by the text change run before the button is tapped.
        waitFor(200) { false }
        newPassword.window.decorView.findViewById<View>(R.id.confirm_and_login).performClick()
        val user = server.store().userByAccount(mobile)
        // The test waits until the store holds the new password, because the request completes off
        // the main thread.
        assertTrue(waitFor { Store.text(user, "password") == "NewPass2025" })
        assertTrue(server.asked("/df-gw/user/info/forGetModifyPassword"))
        // checkPassword returning false shows the user's previous password is no longer accepted.
        assertEquals(false, server.store().checkPassword(user, "Lisi#2024"))
    }
}
