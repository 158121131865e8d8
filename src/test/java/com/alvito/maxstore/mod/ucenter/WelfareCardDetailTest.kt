/*
 * Fetches the user's welfare cards through the app's own UCenterApi and passes the first card to
 * the app's start helper. It then opens the activity with the very intent that helper started, so
 * the page gets the same extras a list row would give it. It waits for the detail and QR-code
 * requests and for the QR image, then checks the card number, the name, and that the QR image sits
 * in its row and is shown.
 */
package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.ui.activity.WelfareCardDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts
import kotlinx.coroutines.runBlocking

/**
 * A card opened from my cards (the list's card, the way its row opens it) loads its detail, use log and company
 * from the stand-in, shows the card's name and, for an O2O card, its QR code in the QR row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelfareCardDetailTest {
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun showsDetailAndQrCode() {
        // runBlocking calls the suspend API on the test thread. The !! fails the test if the
        // answer has no data or records, and first() fails if there are no cards.
        val card = runBlocking { UCenterApi.get().fetchWelfareCards(hashMapOf("pageIndex" to 1, "pageSize" to 20)) }.data!!.records!!.first()
        val context = RuntimeEnvironment.getApplication()
        StartPageUtils.startWelfareCardDetailPage(context, card)
        // The application's shadow records the intent the helper started, and the activity is
        // opened with that intent rather than a new one.
        val activity = app.open(WelfareCardDetailActivity::class.java, shadowOf(context).nextStartedActivity)
        val root = activity.window.decorView
        assertTrue(waitFor { server.asked("/df-gw/user/card/frontaggdetail") && server.asked("/df-gw/user/card/geno2ocardqrcode") })
        val qrCode = root.findViewById<ImageView>(R.id.iv_qr_code)
        assertTrue(waitFor { qrCode.drawable != null })
        assertTrue(root.texts().any { it.contains("880000000001") })
        assertEquals("示例福利卡", root.findViewById<TextView>(R.id.tv_card_name).text.toString())
        // Compares the view objects, so the image must be a direct child of ll_qr_code.
        assertEquals(root.findViewById<View>(R.id.ll_qr_code), qrCode.parent)
        assertTrue(qrCode.isShown)
    }
}
