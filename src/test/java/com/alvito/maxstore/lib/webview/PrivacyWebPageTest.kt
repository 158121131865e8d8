/*
 * Opens PrivacyWebViewActivity with url and title extras. It then reads back the title view, the
 * WebView's last loaded URL, and the state after tapping back. MMKV is initialised in the rule's
 * setup block before the activity opens.
 */
package com.alvito.maxstore.lib.webview

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.alvito.maxstore.lib.webview.ui.PrivacyWebViewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** The privacy/agreement page shows its title and loads its address; back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyWebPageTest {
    @get:Rule val app = TestApp(backend = false) { MMKV.initialize(RuntimeEnvironment.getApplication()) }

    @Test
    fun showsTitleAndLoadsTheAgreement() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyWebViewActivity::class.java)
            .putExtra("url", "https://m.shop.example/agreement/privacy.html")
            .putExtra("title", "隐私政策")
        val activity = app.open(PrivacyWebViewActivity::class.java, intent)
        // Runs posted main looper work, so the page load and title setting are done before the
        // checks.
        ShadowLooper.idleMainLooper()

        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = activity.findViewById<android.webkit.WebView>(R.id.web_view)
        // lastLoadedUrl is the shadow's record of loadUrl, so the address from the extra must
        // reach the WebView unchanged.
        assertEquals("https://m.shop.example/agreement/privacy.html", shadowOf(web).lastLoadedUrl)

        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        // Back finishes the activity directly: isFinishing is true right after the click, with no
        // looper run in between.
        assertTrue(activity.isFinishing)
    }
}
