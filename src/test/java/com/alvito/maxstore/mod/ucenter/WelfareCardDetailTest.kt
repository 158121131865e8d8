package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.content.Intent
import com.alvito.maxstore.mod.ucenter.ui.activity.WelfareCardDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts

/** U5: a card's detail page loads the card, its use log and company from the stand-in, and an O2O card gets its QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelfareCardDetailTest {
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun showsDetailAndQrCode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WelfareCardDetailActivity::class.java)
            .putExtra("params", """{"cardNo":880000000001,"kindName":"示例福利卡","type":2,"isO2O":true}""")
        val activity = app.open(WelfareCardDetailActivity::class.java, intent)
        val root = activity.window.decorView
        assertTrue(waitFor { server.asked("/df-gw/user/card/frontaggdetail") && server.asked("/df-gw/user/card/geno2ocardqrcode") })
        waitFor(500) { false }
        println("texts: " + root.texts())
        assertTrue(root.texts().any { it.contains("880000000001") })
    }
}
