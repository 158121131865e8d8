package com.alvito.maxstore.lib.webview

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.alvito.maxstore.lib.webview.ui.PrivacyWebViewActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** W1: the privacy/agreement page shows its title and loads its address; back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyWebPageTest {
    @Before
    fun initStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun showsTitleAndLoadsTheAgreement() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyWebViewActivity::class.java)
            .putExtra("url", "https://m.shop.example/agreement/privacy.html")
            .putExtra("title", "隐私政策")
        val activity = Robolectric.buildActivity(PrivacyWebViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = activity.findViewById<android.webkit.WebView>(R.id.web_view)
        assertEquals("https://m.shop.example/agreement/privacy.html", shadowOf(web).lastLoadedUrl)

        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
