package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.ui.activity.MineWelfareCardActivity
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterZxFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

/**
 * The ZX user centre ("ZHEN_XUAN" shops) asks the stand-in for the signed-in user's personal
 * page and shows it: the user's name in the header, the wallet (cards, coupons) and the orders;
 * the wallet's 福利卡 shows the card count and opens 我的福利卡.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h1600dp")
class UCenterZxPageTest {
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun showsPersonalPageOfSignedInUser() {
        val activity = app.host(UCenterZxFragment())
        val root = activity.window.decorView
        val name = root.findViewById<TextView>(R.id.tv_name)
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        val shown = waitFor { name.text.toString() == "张三" && (rv.adapter?.itemCount ?: 0) >= 3 }
        println("name: ${name.text} items: ${(rv.adapter as MultiTypeAdapter).items} texts: ${root.texts()}")
        assertTrue(shown)
        assertTrue(server.asked("/cms/front/userCenter/getPersonalPage"))
        // the list holds the page's modules: wallet (zhangsan's one valid card, three coupons), orders
        val modules = (rv.adapter as MultiTypeAdapter).items.filterIsInstance<UCenterModuleItem>().associateBy { it.code }
        assertTrue(modules.keys.toString(), modules.keys.containsAll(listOf("MY_WALLET", "MY_ORDER")))
        val wallet = modules.getValue("MY_WALLET").configs!!.map { it.number }
        assertTrue(wallet.toString(), wallet.containsAll(listOf("1", "3")))
        assertTrue(waitFor { root.findViewById<TextView>(R.id.tv_card_count)?.text.toString() == "1" })
        root.findViewById<android.view.View>(R.id.rl_welfare_card).performClick()
        assertEquals(MineWelfareCardActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** The user centre's scan: a scanned link off the shop's domain opens no web page, the shop's own link opens. */
    @Test
    fun scannedLinkOpensOnlyOnTheShopsDomain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = app.host(UCenterZxFragment())
        val scan = activity.window.decorView.findViewById<View>(R.id.ly_person).findViewById<View>(R.id.iv_scan)
        assertNull(scanned(activity, scan, server, "https://pay.other.example/qr?id=1", 1))
        val own = "https://m.shop.example/pages/act?id=3"
        assertEquals(own, scanned(activity, scan, server, own, 2)?.getStringExtra("url"))
    }
}
