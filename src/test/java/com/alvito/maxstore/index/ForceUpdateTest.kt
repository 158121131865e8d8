/*
 * Publishes a forced Android version on the backend, runs the splash flow, and checks that the
 * flow ends on the force-update screen. No travel-config request is made, which shows the flow
 * stopped before any guest session. The opened screen then shows the published text and version.
 */
package com.alvito.maxstore.index

import android.widget.TextView
import com.alvito.maxstore.R
import com.alvito.maxstore.asked
import com.alvito.maxstore.ui.ForceUpdateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forced update published for Android stops the splash flow on the force-update screen. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun forcedVersionOpensForceUpdatePageInsteadOfLogin() {
        run.server.publishVersion("2.8.0", "force_update", "必须升级：支付安全修复")

        // next is the intent the splash started; the splash itself is checked for finishing.
        val (splash, next) = run.runSplashFlow()

        assertEquals(ForceUpdateActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        // the flow stopped there: no guest login was tried
        assertTrue(!run.server.asked("/gw/app/travel/config"))
        val page = run.launch(next!!)
        assertEquals("必须升级：支付安全修复", page.findViewById<TextView>(R.id.tv_content).text.toString())
        // startsWith, because the title goes on past the version.
        assertTrue(page.findViewById<TextView>(R.id.tv_update_title).text.startsWith("发现新版本 V2.8.0"))
    }
}
