package com.alvito.maxstore.mod.ucenter

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.ucenter.ui.UCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts
import com.alvito.maxstore.waitFor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.alvito.maxstore.lib.scan.MCaptureActivity
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.king.zxing.CameraScan
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The standard user centre asks the stand-in for its counts and shows the signed-in user's cards, coupons and orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UCenterPageTest {
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun showsCountsOfSignedInUser() {
        val activity = app.host(UCenterFragment())
        assertTrue(waitFor { server.asked("/gw/app/usercoord/info/personal/center") })
        val root = activity.window.decorView
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        // coupon card, orders, banner, health rights, functions
        assertTrue(waitFor { rv.adapter?.itemCount == 5 && root.texts().any { it.contains("3张") } })
        val texts = root.texts()
        println("texts: $texts")
        // one unexpired card of zhangsan's, three coupons
        assertTrue(texts.any { it.contains("1张") })
        assertTrue(server.asked("/gw/app/usercoord/vip/vip/query"))
        assertEquals(5, rv.adapter?.itemCount)
    }

    /** The user centre's scan: a scanned link off the shop's domain opens no web page, the shop's own link opens. */
    @Test
    fun scannedLinkOpensOnlyOnTheShopsDomain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = app.host(UCenterFragment())
        val scan = activity.window.decorView.findViewById<View>(R.id.iv_scan)
        fun scanned(text: String, resolves: Int): Intent? {
            Thread.sleep(1100) // a click or page start within a second of the last one is dropped
            scan.performClick()
            ShadowLooper.idleMainLooper()
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .first { it.intent.component?.className == MCaptureActivity::class.java.name }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
            // the scan is first looked up as a short link, then handled
            assertTrue(waitFor { server.requests().count { it.contains("/df-gw/shorturl/shorturl/get") } == resolves })
            var web: Intent? = null
            waitFor(2000) {
                web = generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.component?.className == DFWebViewActivity::class.java.name }
                web != null
            }
            return web
        }
        assertNull(scanned("https://pay.other.example/qr?id=1", 1))
        val own = "https://m.shop.example/pages/act?id=3"
        assertEquals(own, scanned(own, 2)?.getStringExtra("url"))
    }
}
