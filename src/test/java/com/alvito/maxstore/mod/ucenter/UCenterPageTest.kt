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
import android.view.View
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        assertNull(scanned(activity, scan, server, "https://pay.other.example/qr?id=1", 1))
        val own = "https://m.shop.example/pages/act?id=3"
        assertEquals(own, scanned(activity, scan, server, own, 2)?.getStringExtra("url"))
    }
}
