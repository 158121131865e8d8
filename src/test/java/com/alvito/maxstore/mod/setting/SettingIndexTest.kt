package com.alvito.maxstore.mod.setting

import android.app.Application
import android.widget.TextView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.setting.ui.SettingIndexActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** S1: the settings page shows the cache and clears it; log out ends the session on the server and goes to login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingIndexTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        initApp()
    }

    @After
    fun tearDown() = closeApp(server)

    @Test
    fun clearCacheThenLogOut() {
        val token = server.logIn()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        File(app.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(300 * 1024))
        val page = Robolectric.buildActivity(SettingIndexActivity::class.java).setup().get()
        val cache = page.view<TextView>(R.id.tv_cache_count)
        assertEquals("300.00K", cache.text.toString())
        assertEquals("138****0001", page.view<TextView>(R.id.tv_mobile).text.toString())

        page.view<android.view.View>(R.id.erl_clear_cache).performClick()
        assertTrue(waitUntil { cache.text.toString() == "0K" })
        assertFalse(File(app.cacheDir, "img").exists())

        page.view<android.view.View>(R.id.tv_log_out).performClick()
        page.view<TextView>(R.id.tv_confirm).performClick()
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(server.called("/df-gw/user/login/out?loginOutType=2"))
        assertNull(server.store().findSession(token))
        assertTrue(routed(page, "/login/page"))
    }
}
