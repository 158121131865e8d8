package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterZxFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * U2: the ZX user centre ("ZHEN_XUAN" shops) asks the stand-in for the signed-in user's personal
 * page and shows it: the user's name in the header, the wallet (cards, coupons) and the orders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UCenterZxPageTest {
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
    fun showsPersonalPageOfSignedInUser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UCenterZxFragment()).commitNow()
        val root = activity.window.decorView
        val name = root.findViewById<TextView>(R.id.tv_name)
        assertTrue(waitFor { name.text.toString() == "张三" && root.findViewById<TextView>(R.id.tv_coupon_count)?.text?.toString() == "3" })
        assertTrue(server.asked("/cms/front/userCenter/getPersonalPage"))
        val texts = root.texts()
        println("texts: $texts")
        // wallet: zhangsan's one valid card and three coupons
        assertEquals("1", root.findViewById<TextView>(R.id.tv_card_count).text.toString())
        // header, wallet, orders, functions
        assertTrue(root.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount >= 3)
    }
}
