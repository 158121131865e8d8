/*
 * Hosts the standard user-centre fragment with the rule's signed-in user and checks the list and
 * the count texts. The first wait requires both five adapter items and a text containing 3张, so
 * the texts are read only after the counts are bound. The VIP query is not waited for: by then it
 * must already have been made.
 */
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
        // Read once after the wait, so the 1张 check and the printed list see the same snapshot.
        val texts = root.texts()
        println("texts: $texts")
        // one unexpired card of zhangsan's, three coupons
        assertTrue(texts.any { it.contains("1张") })
        assertTrue(server.asked("/gw/app/usercoord/vip/vip/query"))
        // Checked again after the texts, so the list must not have changed size in the meantime.
        assertEquals(5, rv.adapter?.itemCount)
    }
}
