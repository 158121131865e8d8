/*
 * Sends an Alipay order and a WeChat Pay order through EasyPay from a plain activity and captures
 * each outcome in an Outcome. The Alipay answer is awaited while the main looper is pumped. The
 * WeChat answer is checked right after pay returns. Both must be failures whose message names the
 * missing app.
 */
package com.alvito.maxstore.lib.thirdpay

import android.app.Activity
import android.app.Application
import com.alvito.maxstore.lib.thirdpay.alipay.AliPay
import com.alvito.maxstore.lib.thirdpay.alipay.AlipayInfoImpli
import com.alvito.maxstore.lib.thirdpay.easypay.EasyPay
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.alvito.maxstore.lib.thirdpay.wxpay.wxpay.WXPay
import com.alvito.maxstore.lib.thirdpay.wxpay.wxpay.WXPayInfoImpli
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Third-party pay through EasyPay; with no Alipay or WeChat app here, orders stay unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdPayTest {
    @get:Rule val app = TestApp(backend = false) {}

    /**
     * Keeps the last outcome as one string: "paid", "cancel", or "failed: " plus the message. Null
     * means no callback has come yet.
     */
    private class Outcome : IPayCallback {
        var answer: String? = null
        override fun success() { answer = "paid" }
        override fun failed(code: Int, message: String?) { answer = "failed: $message" }
        override fun cancel() { answer = "cancel" }
    }

    @Test
    fun alipayAndWechatPayAnswerUnpaid() {
        val activity = app.open(Activity::class.java)

        val ali = Outcome()
        // Only orderInfo is set on the Alipay order.
        EasyPay.pay(AliPay(), activity, AlipayInfoImpli().apply { orderInfo = "out_trade_no=1&sign=x" }, ali)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, sleeping 20 ms and running the looper each round, and stops as soon
        // as any callback sets the answer.
        while (ali.answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("failed: Alipay is not available on this device", ali.answer)

        val wx = Outcome()
        val order = WXPayInfoImpli().apply {
            appid = "wx0000000000000000"; partnerid = "1900000109"; prepayId = "wx201410272009395522657a690389285100"
            nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS"; timestamp = "1412000000"; packageValue = "Sign=WXPay"; sign = "C380BEC2BFD727A4B6845133519F3AD6"
        }
        // WXPay.instance must be non-null here. No looper pumping follows, so the failure has to
        // arrive within the pay call itself.
        EasyPay.pay(WXPay.instance!!, activity, order, wx)
        assertEquals("failed: WeChat is not installed", wx.answer)
    }
}
