/*
 * Runs one short test per settings screen, with the default user logged in. open builds the
 * intent: Int extras stay Int and every other value is turned into a string. smsVerified writes an
 * expiry ten minutes past the backend's clock under a "mobile|scene" key, so screens that need a
 * passed SMS check can be opened directly. Each test clicks through its screen, then checks the
 * latest toast, the route asked for, the request log or the backend's user row.
 */
package com.alvito.maxstore.mod.setting

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.EnvType
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.PasswordInputView
import com.alvito.maxstore.mod.setting.effect.FeedbackPageEvent
import com.alvito.maxstore.mod.setting.ui.AboutActivity
import com.alvito.maxstore.mod.setting.ui.AccountsAndSecurityActivity
import com.alvito.maxstore.mod.setting.ui.CompanyInfoActivity
import com.alvito.maxstore.mod.setting.ui.EnvSwitchActivity
import com.alvito.maxstore.mod.setting.ui.FeedbackActivity
import com.alvito.maxstore.mod.setting.ui.FeedbackTypesActivity
import com.alvito.maxstore.mod.setting.ui.FirstSetPayPasswordActivity
import com.alvito.maxstore.mod.setting.ui.LogoutAccountActivity
import com.alvito.maxstore.mod.setting.ui.ModifyLoginPasswordActivity
import com.alvito.maxstore.mod.setting.ui.PaySettingActivity
import com.alvito.maxstore.mod.setting.ui.PersonalInfoActivity
import com.alvito.maxstore.mod.setting.ui.SecondSetPayPasswordActivity
import com.alvito.maxstore.mod.setting.ui.SettingIndexSimpleActivity
import com.alvito.maxstore.mod.setting.ui.WrittenOffAccountActivity
import io.github.vejei.cupertinoswitch.CupertinoSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.initApp
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked

/** Settings screens, one short test each, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreensTest {
    /**
     * token is assigned inside the rule's setup block, so it is set before any test body reads it.
     */
    @get:Rule val app = TestApp { initApp(); token = server.logIn() }
    private val server get() = app.server
    private lateinit var token: String
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The mobile that smsVerified keys its entries by.
     */
    private val mobile = "13800000001"

    /** What validateByScene leaves when the SMS page passed for the scene (the page itself: ChangeMobileTest). */
    private fun smsVerified(scene: String) =
        server.store().`object`("smsVerified").addProperty("$mobile|$scene", server.store().now() + 600_000)

    private fun <T : android.app.Activity> open(c: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(context, c)
        // Only Int is kept as Int. Any other value, a Long included, goes in as its toString, so
        // the screen receives it as a String.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return app.open(c, intent)
    }

    @Test
    fun simpleSettingsShowPaySettingAndRateUs() {
        val page = open(SettingIndexSimpleActivity::class.java)
        // Both must hold together: the company config request was made, and the pay setting row is
        // visible.
        assertTrue(waitFor { server.asked("/user/front/company/config") && page.view<View>(R.id.rl_pay_setting).visibility == View.VISIBLE })
        assertEquals("已开启", page.view<TextView>(R.id.tv_notification_count).text.toString())
        page.view<View>(R.id.erl_give_a_boost).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        val market = Shadows.shadowOf(page).nextStartedActivity
        // The rate-us intent's data is the market link built from the app's own package name.
        assertEquals("market://details?id=${page.packageName}", market.dataString)
    }

    @Test
    fun aboutShowsVersionAndTenLogoTapsOpenEnvSwitch() {
        val page = open(AboutActivity::class.java)
        assertTrue(page.view<TextView>(R.id.tv_version).text.startsWith("版本号 V"))
        page.view<View>(R.id.rl_business_license).performClick()
        assertTrue(routed(page, "/web/privacy/page", "com.alvito.maxstore.lib.webview.ui.PrivacyWebViewActivity"))
        // Ten taps on the logo are expected to ask for the environment-switch route.
        repeat(10) { page.view<View>(R.id.iv_logo).performClick() }
        assertTrue(routed(page, "/setting/envSwitch/page", EnvSwitchActivity::class.java.name))
    }

    @Test
    fun switchEnvironmentLogsOutAndRelaunches() {
        val page = open(EnvSwitchActivity::class.java)
        page.view<View>(R.id.tv_env).performClick()
        page.view<View>(R.id.tv_stage).performClick()
        assertEquals(EnvType.STAGE, EnvStoreProvider.getEnvType())
        assertFalse(MemberInfoManager.isLogin())
        // The relaunch is started from the application, so its intent is read from the
        // application's shadow and not the activity's.
        val relaunch = Shadows.shadowOf(context).nextStartedActivity
        assertEquals("com.alvito.maxstore.ui.SplashActivity", relaunch?.component?.className)
    }

    @Test
    fun newLoginPasswordEndsTheSessions() {
        // Marks scene "3" as verified, matching the pageType 3 given to the page.
        smsVerified("3")
        val page = open(ModifyLoginPasswordActivity::class.java, "pageType" to 3, "smsCode" to "123456")
        page.view<EditText>(R.id.et_input).setText("NewPass123")
        page.view<View>(R.id.tv_submit).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "密码修改成功" })
        // The stored password is compared to the typed text as it is.
        assertEquals("NewPass123", server.user("zhangsan").get("password").asString)
        // The token saved at login can no longer be found, so the session ended as soon as the
        // success toast appeared, before the page closed.
        assertNull(server.store().findSession(token))
        // a second later the page leaves for the login page and closes
        assertTrue(waitFor { page.isFinishing })
    }

    @Test
    fun payPasswordTwiceMismatchThenMatch() {
        smsVerified("4")
        // pageType 4 matches the scene marked just above. smsCode "1" reaches the page as a
        // String.
        val first = open(FirstSetPayPasswordActivity::class.java, "pageType" to 4, "smsCode" to "1")
        first.view<PasswordInputView>(R.id.et_input).setText("123456")
        // Checked with no wait, so a password as simple as 123456 is refused as soon as the sixth
        // digit is typed.
        assertEquals("密码过于简单，请重新设置", ShadowToast.getTextOfLatestToast())
        first.view<PasswordInputView>(R.id.et_input).setText("258036")
        assertTrue(routed(first, "/setting/secondSetPayPassword/page", SecondSetPayPasswordActivity::class.java.name))

        // The second page is opened directly, with the accepted password passed as an extra,
        // because the route only recorded the request.
        val second = open(SecondSetPayPasswordActivity::class.java, "pageType" to 4, "smsCode" to "1", "password" to "258036")
        second.view<PasswordInputView>(R.id.et_input).setText("258037")
        waitFor(300) { false }
        // view() throws when the id is not on screen, so this lookup by itself asserts that the
        // mismatch popup is present.
        second.view<View>(R.id.tv_again) // the mismatch popup is shown
        assertFalse(server.asked("/df-gw/user/info/updatePayPassword"))
        // The field is cleared first, so the matching six digits count as a new entry.
        second.view<PasswordInputView>(R.id.et_input).setText("")
        second.view<PasswordInputView>(R.id.et_input).setText("258036")
        assertTrue(waitFor { second.isFinishing })
        assertEquals("258036", server.user("zhangsan").get("payPassword").asString)
    }

    @Test
    fun personalInfoFetchesAndChangesSex() {
        val page = open(PersonalInfoActivity::class.java)
        assertTrue(waitFor { page.view<TextView>(R.id.tv_nick_name).text.toString() == "张三" })
        assertEquals("男", page.view<TextView>(R.id.tv_sex).text.toString())
        assertEquals("1990-01-15", page.view<TextView>(R.id.tv_birthday).text.toString())
        page.view<View>(R.id.rl_sex).performClick()
        // Wheel item 0 is the choice that ends up stored as sex 0 on the server.
        page.view<com.contrarywind.view.WheelView>(R.id.picker).currentItem = 0
        page.view<View>(R.id.tv_confirm).performClick()
        assertTrue(waitFor { page.view<TextView>(R.id.tv_sex).text.toString() == "女" })
        assertEquals(0, server.user("zhangsan").getAsJsonObject("userBasicInfo").get("sex").asInt)
    }

    @Test
    fun switchCompany() {
        val page = open(CompanyInfoActivity::class.java)
        assertTrue(waitFor { page.view<TextView>(R.id.tv_company_count).text.toString() == "您共有2家企业" })
        val rv = page.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // The list is measured and laid out by hand at 1080x1920 so its view holders exist.
        // Without this, findViewHolderForAdapterPosition returns null and the !! fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // the second company's card, then the confirm of its popup
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Gives the popup 300 ms to appear before its confirm button is looked up.
        waitFor(300) { false }
        page.view<TextView>(R.id.tv_confirm).performClick()
        // A switch must trigger both the login switch request and a new shop lookup.
        assertTrue(waitFor { server.asked("/df-gw/user/login/switch") && server.asked("/gw/app/unityShop/queryMallGrayScale") })
        // The second company's id, 3002, becomes the user's default customer on the server.
        assertEquals(3002L, server.user("zhangsan").get("defaultCustomerId").asLong)
    }

    @Test
    fun accountsAndSecurityOpensWriteOff() {
        val page = open(AccountsAndSecurityActivity::class.java)
        page.view<View>(R.id.erl_written_off).performClick()
        assertTrue(routed(page, "/setting/writtenOff/page", WrittenOffAccountActivity::class.java.name))
    }

    @Test
    fun writeOffNeedsTheAgreementThenClosesTheAccount() {
        val page = open(WrittenOffAccountActivity::class.java)
        // The wait makes sure the agreement text is on screen before confirm is tried.
        assertTrue(waitFor { page.view<TextView>(R.id.tv_protocol).text.contains("账号注销后") })
        page.view<View>(R.id.tv_confirm).performClick()
        // With the box unticked, confirm only shows this toast and goes no further.
        assertEquals("请先阅读并同意注销协议", ShadowToast.getTextOfLatestToast())
        page.view<CheckBox>(R.id.cb_check).isChecked = true
        page.view<View>(R.id.tv_confirm).performClick()
        page.view<TextView>(R.id.tv_cancel).performClick() // "确认注销"
        assertTrue(waitFor { page.isFinishing })
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        // A status of 0 on the user row, together with the missing session, shows the account was
        // closed on the server.
        assertEquals(0, server.user("zhangsan").get("status").asInt)
        assertNull(server.store().findSession(token))
    }

    @Test
    fun feedbackWithTypeTextAndPicture() {
        val types = open(FeedbackTypesActivity::class.java)
        types.view<View>(R.id.rl_function).performClick()
        assertTrue(routed(types, "/setting/feedback/page", FeedbackActivity::class.java.name))

        val page = open(FeedbackActivity::class.java, "type" to 2)
        // a picture the picker handed back, compressed: the page uploads it and lists its address
        val pic = File(context.cacheDir, "pic.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The event is sent to the view model directly, skipping the picker and compression.
        page.getVM().process(FeedbackPageEvent.UploadImageFile(pic))
        assertTrue(waitFor { server.store().table("uploads").size() == 1 })
        // "1/4" means one picture out of at most four.
        assertTrue(waitFor { page.view<TextView>(R.id.tv_pic_count).text.toString() == "1/4" })
        page.view<EditText>(R.id.et_input).setText("下单后物流信息一直没有更新")
        page.view<View>(R.id.tv_submit).performClick()
        assertTrue(waitFor { page.isFinishing })
        val row = server.store().table("opinions")[0].asJsonObject
        // type was passed as the Int 2 and is stored as the string "2".
        assertEquals("2", row.get("type").asString)
        assertEquals("下单后物流信息一直没有更新", row.get("content").asString)
        assertEquals(1, row.getAsJsonArray("picturePath").size())
    }

    @Test
    fun paySettingSwitchIsLocal() {
        val page = open(PaySettingActivity::class.java)
        val switch = page.view<CupertinoSwitch>(R.id.cu_switch)
        switch.performClick()
        assertTrue(switch.isChecked)
        waitFor(300) { false }
        // After 300 ms the request log is still empty, so opening the page and toggling the switch
        // sent nothing to the backend.
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun logoutAccountPageOpens() {
        val page = open(LogoutAccountActivity::class.java)
        // Only checks that the page opens and stays open.
        assertFalse(page.isFinishing)
        assertTrue(page.window.decorView.isShown)
    }
}
