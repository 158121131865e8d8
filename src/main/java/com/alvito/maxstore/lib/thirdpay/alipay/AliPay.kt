/*
 * Pays an order through the Alipay SDK. The order string from payInfo goes to PayTask.payV2 on a
 * new thread. The SDK's result map is read for resultStatus and memo, and the outcome is reported
 * back on the main thread through one of success, cancel or failed.
 */
package com.alvito.maxstore.lib.thirdpay.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.alvito.maxstore.lib.thirdpay.easypay.base.IPayStrategy
import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import kotlin.concurrent.thread

/**
 * 支付宝支付: hands the backend-signed order string to the Alipay SDK (on a worker thread, the
 * SDK call blocks) and reports its resultStatus on the main thread: 9000 paid, 6001 cancelled,
 * anything else not paid.
 */
class AliPay : IPayStrategy<AlipayInfoImpli> {

    override fun pay(activity: Activity?, payInfo: AlipayInfoImpli?, payCallback: IPayCallback?) {
        val orderInfo = payInfo?.orderInfo
        // A missing activity or an empty order fails at once with code -1, without starting a
        // thread.
        if (activity == null || orderInfo.isNullOrEmpty()) {
            payCallback?.failed(-1, "Activity or orderInfo is empty")
            return
        }
        val main = Handler(Looper.getMainLooper())
        thread(name = "alipay") {
            // An exception from the SDK becomes a null map, which is reported below as failed with
            // code -1.
            val result = runCatching { PayTask(activity).payV2(orderInfo, true) }.getOrNull()
            val status = result?.get("resultStatus")
            val memo = result?.get("memo")
            main.post {
                when (status) {
                    "9000" -> payCallback?.success()
                    "6001" -> payCallback?.cancel()
                    else -> payCallback?.failed(status?.toIntOrNull() ?: -1, memo)
                }
            }
        }
    }
}
