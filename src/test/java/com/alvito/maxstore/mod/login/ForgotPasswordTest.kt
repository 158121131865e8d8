package com.alvito.maxstore.mod.login

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alvito.backend.BackendServer
import com.alvito.backend.Store
import com.alvito.maxstore.lib.widget.codeet.VerificationCodeEditText
import com.alvito.maxstore.mod.login.ui.activity.NewPasswordActivity
import com.alvito.maxstore.mod.login.ui.activity.VerifyMobileActivity
import com.alvito.maxstore.mod.login.ui.activity.VerifyMobileCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** L5: forgotten password: phone, SMS code (checked by the server), new password; the old one stops working. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgotPasswordTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        initApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun phoneCodeNewPassword() {
        val mobile = "13800000002"
        val verify = Robolectric.buildActivity(VerifyMobileActivity::class.java).setup().get()
        verify.window.decorView.findViewById<EditText>(R.id.et_mobile_input).setText(mobile)
        verify.window.decorView.findViewById<View>(R.id.tv_send_code).performClick()
        assertTrue(waitUntil { server.store().lastSmsCode(mobile, "6") != null })

        val app = RuntimeEnvironment.getApplication()
        val codePage = Robolectric.buildActivity(
            VerifyMobileCodeActivity::class.java, Intent(app, VerifyMobileCodeActivity::class.java).putExtra("mobile", mobile)
        ).setup().get()
        val code = server.store().lastSmsCode(mobile, "6")
        codePage.window.decorView.findViewById<VerificationCodeEditText>(R.id.verify_code).setText(code)
        assertTrue(waitUntil { server.called("/df-gw/user/sms/validateByScene") && server.store().lastSmsCode(mobile, "6") == null })

        val newPassword = Robolectric.buildActivity(
            NewPasswordActivity::class.java, Intent(app, NewPasswordActivity::class.java).putExtra("mobile", mobile).putExtra("smsCode", code)
        ).setup().get()
        newPassword.window.decorView.findViewById<EditText>(R.id.et_password).setText("NewPass2025")
        waitUntil(200) { false }
        newPassword.window.decorView.findViewById<View>(R.id.confirm_and_login).performClick()
        val user = server.store().userByAccount(mobile)
        assertTrue(waitUntil { Store.text(user, "password") == "NewPass2025" })
        assertTrue(server.called("/df-gw/user/info/forGetModifyPassword"))
        assertEquals(false, server.store().checkPassword(user, "Lisi#2024"))
    }
}
