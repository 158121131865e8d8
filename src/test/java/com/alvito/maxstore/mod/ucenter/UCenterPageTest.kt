package com.alvito.maxstore.mod.ucenter

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.mod.ucenter.ui.UCenterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** U1: the standard user centre asks the stand-in for its counts and shows the signed-in user's cards, coupons and orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UCenterPageTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        signInZhangsan(server)
    }

    @After
    fun tearDown() {
        println("requests: " + server.requests())
        server.stop()
    }

    @Test
    fun showsCountsOfSignedInUser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UCenterFragment()).commitNow()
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
}
