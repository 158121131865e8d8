/*
 * Checks the change-mobile flow against the test backend. verifyPage opens
 * VerifyMobileSmsCodeActivity for the old mobile with pageType 2 and waits until the backend has
 * issued a code for scene "2". The tests read that code back from the store; no SMS is involved.
 * One test types the code, follows the route to BindNewMobileActivity, opens it and binds a new
 * number, then checks both the server's user row and MemberInfoManager. The other test types a
 * code that differs from the issued one and expects a toast while the page stays open.
 */
package com.alvito.maxstore.mod.setting

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.codeet.VerificationCodeEditText
import com.alvito.maxstore.mod.setting.ui.BindNewMobileActivity
import com.alvito.maxstore.mod.setting.ui.VerifyMobileSmsCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.initApp
import com.alvito.maxstore.waitFor

/** The code sent to the bound mobile is checked, then a new mobile is bound with its own code; a wrong code is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeMobileTest {
    /**
     * Before each test the rule initialises the app and logs the default user in, so every screen
     * opens with a session.
     */
    @get:Rule val app = TestApp { initApp(); server.logIn() }
    private val server get() = app.server
    /**
     * Codes are looked up in the store under this number, with scene "2".
     */
    private val oldMobile = "13800000001"

    private fun verifyPage(): VerifyMobileSmsCodeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VerifyMobileSmsCodeActivity::class.java)
            .putExtra("pageType", 2).putExtra("mobile", oldMobile)
        val page = app.open(VerifyMobileSmsCodeActivity::class.java, intent)
        // The wait proves the page asked for a code when it opened, and it means a code exists
        // before the test types one.
        assertTrue(waitFor { server.store().lastSmsCode(oldMobile, "2") != null })
        return page
    }

    @Test
    fun bindNewMobile() {
        val verify = verifyPage()
        // Setting the full code is enough to submit; no button is pressed. The page finishing
        // shows the check passed.
        verify.view<VerificationCodeEditText>(R.id.verify_code).setText(server.store().lastSmsCode(oldMobile, "2"))
        assertTrue(waitFor { verify.isFinishing })
        assertTrue(routed(verify, "/setting/bindNewMobile/page", BindNewMobileActivity::class.java.name))

        // Opened directly, because routed only shows the route was asked for; it does not start
        // the activity.
        val bind = app.open(BindNewMobileActivity::class.java)
        val newMobile = "13900000009"
        bind.view<EditText>(R.id.et_mobile_input).setText(newMobile)
        bind.view<TextView>(R.id.tv_send_code).performClick()
        assertTrue(waitFor { server.store().lastSmsCode(newMobile, "2") != null })
        bind.view<EditText>(R.id.et_ver_code).setText(server.store().lastSmsCode(newMobile, "2"))
        bind.view<TextView>(R.id.tv_submit).performClick()
        assertTrue(waitFor { bind.isFinishing })
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(newMobile, server.user("zhangsan").get("mobile").asString)
        assertEquals(newMobile, MemberInfoManager.getDomainInfo()?.mobile)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        val verify = verifyPage()
        val right = server.store().lastSmsCode(oldMobile, "2")
        // Chooses whichever of two six-digit values differs from the issued code. If the right
        // code is "000000", the test types "111111", so the wrong code never matches by chance.
        val wrong = if (right == "000000") "111111" else "000000"
        verify.view<VerificationCodeEditText>(R.id.verify_code).setText(wrong)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" })
        assertFalse(verify.isFinishing)
        // The code is still on record after the failed attempt, so a mismatch does not use it up.
        assertNotNull(server.store().lastSmsCode(oldMobile, "2"))
    }
}
