/*
 * Publishes an optional version on the server, runs the splash flow and opens the index screen. It
 * then finds the upgrade popup among the decor view's descendants, checks its texts, ticks ignore
 * and taps later. A second splash flow and index launch must request the version info again and
 * still show no popup.
 */
package com.alvito.maxstore.index

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alvito.maxstore.R
import com.alvito.maxstore.ui.popup.UpgradeApkVersionTipsPopup
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An optional newer version is offered on the index screen and can be put off, for good when "ignore" is ticked. */
@RunWith(RobolectricTestRunner::class)
class UpgradePromptTest {
    @get:Rule
    val run = AppRun()

    @Test
    fun optionalVersionIsOfferedAndCanBePutOff() {
        // Version 2.8.0, type optional_update, with a release note. The popup's title and body are
        // checked against these values.
        run.server.publishVersion("2.8.0", "optional_update", "新增扫码购")
        val (_, next) = run.runSplashFlow()
        // an optional update does not stop the start: the index opens
        assertEquals("com.alvito.maxstore.ui.IndexActivity", next?.component?.className)
        val index = run.launch(next!!)
        val decor = index.window.decorView as ViewGroup
        var popup: View? = null
        // The popup is searched for by type anywhere under the decor view, polling for up to 10 s.
        assertTrue(waitFor(10_000) { popup = decor.views().firstOrNull { it is UpgradeApkVersionTipsPopup }; popup != null })

        assertEquals("发现新版本 V2.8.0", popup!!.findViewById<TextView>(R.id.tv_new_version).text.toString())
        assertEquals("新增扫码购", popup!!.findViewById<TextView>(R.id.tv_content).text.toString())
        val later = popup!!.findViewById<TextView>(R.id.tv_next)
        assertEquals(View.VISIBLE, later.visibility)
        // Ignore is ticked before later is tapped, so this version is put off beyond this start.
        popup!!.findViewById<CheckBox>(R.id.cb_ignore).performClick()
        later.performClick()
        assertTrue(waitFor(3_000) { decor.views().none { it is UpgradeApkVersionTipsPopup } })

        // the ignored version is not offered on the next start (the index screen asks again, the answer offers 2.8.0)
        val (_, again) = run.runSplashFlow()
        val second = run.launch(again!!)
        // The device-version request count reaching 4 over both runs shows that the second index
        // screen has made its request.
        assertTrue(waitFor { run.server.requests().count { it.contains("/device-version") } == 4 })
        // A condition that is never true just idles for the full second, giving a late popup time
        // to appear before the absence check.
        waitFor(1_000) { false }
        assertTrue(second.window.decorView.views().none { it is UpgradeApkVersionTipsPopup })
    }
}
