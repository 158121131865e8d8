/*
 * Tests the bottom share panel. In one path, a web page's share bridge call shows
 * BottomSharesPanelPopup; clicking its first target produces a JS answer evaluated back into the
 * WebView and a failure toast. In the other, PanelDelegate shows the BottomSharesPanel fragment
 * inside a FragmentHost, the activity is recreated, and the fragment must be restored under its
 * tag and close on a tap. bridgeAnswerAfter compares the WebView shadow's last evaluated script
 * before and after an action to pull out the callback JSON.
 */
package com.alvito.maxstore.core

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.share.R
import com.alvito.maxstore.lib.shares.PanelDelegate
import com.alvito.maxstore.lib.shares.widget.BottomSharesPanel
import com.alvito.maxstore.lib.shares.widget.BottomSharesPanelPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import com.alvito.maxstore.FragmentHost
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor

/**
 * A web page asks to share a link; the bottom share panel offers the targets, and choosing
 * WeChat goes to U-Share, which answers failed (WeChat is not installed here); the page hears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareTest {
    /**
     * Supplies openWebPage and start, the two ways these tests get an activity.
     */
    @get:Rule val app = TestApp(backend = false)

    private fun panelOf(root: View) = root.views().filterIsInstance<BottomSharesPanelPopup>().firstOrNull()

    @Test
    fun sharingALinkToWeChatAnswersFailed() {
        val page = app.openWebPage()
        val web = systemWebViewIn(page.window.decorView)!!
        // linkUrl is percent-encoded. platforms names two targets, which is why the panel lists
        // two.
        val message = """{"callbackTag":"s1","params":{"title":"好物","linkUrl":"https%3A%2F%2Fm.shop.example%2Fgoods%3Fid%3D1","dec":"看看","platforms":["wechat","linkCopy"]}}"""

        // The page's bridge is the JavaScript interface registered under the name "android".
        val bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("android") as com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
        bridge.callHandler("share", message)
        // Runs the posted work so the panel is attached before the search.
        ShadowLooper.idleMainLooper()
        val panel = panelOf(page.window.decorView)
        assertNotNull(panel)
        val targets = panel!!.findViewById<RecyclerView>(R.id.rv_third)
        // A fixed measure and layout makes the RecyclerView create its children; without it,
        // getChildAt(0) returns null.
        targets.measure(0, 0); targets.layout(0, 0, 1080, 400)
        assertEquals(2, targets.adapter!!.itemCount)
        val wechat = targets.getChildAt(0)
        assertEquals(page.getString(R.string.text_we_chat), wechat.findViewById<TextView>(R.id.tv_name).text.toString())

        // Clicking the first target triggers the answer that the page's callbackTag receives.
        val answer = bridgeAnswerAfter(web) { wechat.performClick() }
        assertNotNull(answer)
        assertEquals("s1", answer!!.get("callbackTag").asString)
        assertEquals("failed", answer.get("msg").asString)
        assertEquals(page.getString(R.string.text_share_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bottomSharePanelComesBackAfterTheScreenIsRecreated() {
        val page = app.start(FragmentHost::class.java)
        // The test expects this show to offer three targets.
        PanelDelegate(page.get(), page.get().supportFragmentManager, null).show()
        ShadowLooper.idleMainLooper()
        // Recreating the activity destroys and rebuilds it. The fragment manager must restore the
        // dialog fragment under its tag.
        page.recreate()
        ShadowLooper.idleMainLooper()
        val fm = page.get().supportFragmentManager
        val panel = fm.findFragmentByTag("BottomSharesPanel") as BottomSharesPanel?
        assertNotNull(panel)
        val targets = panel!!.requireDialog().findViewById<RecyclerView>(R.id.rv_third)
        targets.measure(0, 0); targets.layout(0, 0, 1080, 400)
        assertEquals(3, targets.adapter!!.itemCount)
        targets.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // A tap on a target removes the fragment.
        assertNull("a tap closes the sheet", fm.findFragmentByTag("BottomSharesPanel"))
    }

    /**
     * Returns null when no new script appears within 3 s or the script has no "var r=". Otherwise,
     * the text between "var r=" and ";if(window.dfwAppclass" is parsed; for example, "var
     * r={…};if(window.dfwAppclass…" yields {…}.
     */
    private fun bridgeAnswerAfter(web: android.webkit.WebView, action: () -> Unit): com.google.gson.JsonObject? {
        val shadow = org.robolectric.Shadows.shadowOf(web)
        val before = shadow.lastEvaluatedJavascript
        action()
        // The boolean result is ignored because the check after it handles the timeout case.
        waitFor(3000) { shadow.lastEvaluatedJavascript != before }
        val script = shadow.lastEvaluatedJavascript ?: return null
        if (script == before || !script.contains("var r=")) return null
        return com.google.gson.JsonParser.parseString(script.substringAfter("var r=").substringBefore(";if(window.dfwAppclass")).asJsonObject
    }
}
