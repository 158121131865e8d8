package com.alvito.maxstore.index

import android.widget.TextView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.R
import com.alvito.maxstore.ui.ForceUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A5: a forced update published for Android stops the splash flow on the force-update screen. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        returningUserWithoutSession()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun forcedVersionOpensForceUpdatePageInsteadOfLogin() {
        server.publishVersion("2.8.0", "force_update", "必须升级：支付安全修复")

        val (splash, next) = runSplashFlow()

        assertEquals(ForceUpdateActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        // the flow stopped there: no guest login was tried
        assertTrue(!server.called("/gw/app/travel/config"))
        val page = launch(next!!)
        assertEquals("必须升级：支付安全修复", page.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_update_title).text.startsWith("发现新版本 V2.7.11"))
    }
}
