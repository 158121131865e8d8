/*
 * One test walks the settings page. It logs in and writes a 300 KiB file under the cache
 * directory, then opens SettingIndexActivity and checks the size label and the masked mobile. It
 * clears the cache and logs out through the confirm popup. The token from logIn is kept so the
 * test can prove the backend dropped that session.
 */
package com.alvito.maxstore.mod.setting

import android.app.Application
import android.widget.TextView
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.ui.SettingIndexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.initApp
import com.alvito.maxstore.asked
import com.alvito.maxstore.waitFor

/** The settings page shows the cache and clears it; log out ends the session on the server and goes to login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingIndexTest {
    @get:Rule val app = TestApp()
    private val server get() = app.server

    @Test
    fun clearCacheThenLogOut() {
        val token = server.logIn()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // 300 * 1024 bytes must read "300.00K", so the label counts in units of 1024 with two
        // decimals. The file sits in a subfolder, so clearing must remove directories and not just
        // loose files.
        File(context.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(300 * 1024))
        val page = app.open(SettingIndexActivity::class.java)
        val cache = page.view<TextView>(R.id.tv_cache_count)
        assertEquals("300.00K", cache.text.toString())
        // The mobile saved at login is shown with its middle four digits masked.
        assertEquals("138****0001", page.view<TextView>(R.id.tv_mobile).text.toString())

        page.view<android.view.View>(R.id.erl_clear_cache).performClick()
        // An emptied cache reads "0K", with no decimals, unlike a nonzero size.
        assertTrue(waitFor { cache.text.toString() == "0K" })
        assertFalse(File(context.cacheDir, "img").exists())

        page.view<android.view.View>(R.id.tv_log_out).performClick()
        // tv_confirm belongs to the popup opened by the log-out tap. view() searches the decor
        // view, so the popup's button is found.
        page.view<TextView>(R.id.tv_confirm).performClick()
        assertTrue(waitFor { page.isFinishing })
        assertTrue(server.asked("/df-gw/user/login/out?loginOutType=2"))
        assertNull(server.store().findSession(token))
        assertTrue(routed(page, "/login/page"))
    }
}
