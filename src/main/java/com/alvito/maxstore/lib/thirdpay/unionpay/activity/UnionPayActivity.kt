/*
 * Runs a UnionPay wallet payment in its own activity and turns the result into IPayCallback calls.
 * startUnionPay keeps the callback in a companion field and launches this activity with tn and
 * serverMode extras. onCreate checks them, checks that the wallet is installed and starts the
 * payment, and onActivityResult maps the returned pay_result to success, failure or cancel. Each
 * ending path calls the callback once and finishes.
 */
package com.alvito.maxstore.lib.thirdpay.unionpay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.alvito.maxstore.lib.thirdpay.easypay.callback.IPayCallback
import com.growingio.android.sdk.autoburry.VdsAgent
import com.unionpay.UPPayAssistEx

class UnionPayActivity : Activity() {

    companion object {
        private const val TAG = "UnionPayActivity"
        private const val REQUEST_CODE_UNION_PAY = 1001

        /**
         * 回调接口
         */
        private var payCallback: IPayCallback? = null

        fun startUnionPay(
            activity: Activity,
            tn: String,
            serverMode: String = "00",
            callback: IPayCallback?
        ) {
            val intent = Intent(activity, UnionPayActivity::class.java)
            intent.putExtra("tn", tn)
            intent.putExtra("serverMode", serverMode)
            // The callback is kept in the companion, not in the intent, for the new activity to
            // use, and a second startUnionPay call replaces it.
            payCallback = callback
            activity.startActivityForResult(intent, REQUEST_CODE_UNION_PAY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Payment already started before recreation; its result arrives in onActivityResult.
        if (savedInstanceState != null) return
        
        val tn = intent.getStringExtra("tn")
        // A missing extra falls back to "00", the same default that startUnionPay uses.
        val serverMode = intent.getStringExtra("serverMode") ?: "00"
        
        // startUnionPay accepts an empty tn when it is called directly, so the extra is checked
        // again before any SDK call.
        if (tn.isNullOrEmpty()) {
            val toast = Toast.makeText(this, "交易流水号不能为空", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
            payCallback?.failed(-1, "交易流水号不能为空")
            finish()
            return
        }

        // 检查是否安装了云闪付APP
        if (!UPPayAssistEx.checkWalletInstalled(this, serverMode, tn)) {
            val toast = Toast.makeText(this, "未安装云闪付APP", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
            payCallback?.failed(-1, "未安装云闪付APP")
            finish()
            return
        }

        // 启动云闪付支付
        UPPayAssistEx.startPay(this, null, null, tn, serverMode)
        
        // On this path the activity stays open, and the callback fires only when onActivityResult
        // receives the wallet's result.
        Log.d(TAG, "云闪付支付启动成功，tn = $tn")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        Log.d(TAG, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        
        // A null result intent counts as a failure with code -1, not as a cancel.
        if (data == null) {
            Log.d(TAG, "支付结果数据为空")
            payCallback?.failed(-1, "支付结果数据为空")
            finish()
            return
        }
        
        // 获取支付结果
        val payResult = data.getStringExtra("pay_result")
        val resultData = data.getStringExtra("result_data")
        
        // result_data is only logged, and no branch passes it to the callback.
        Log.d(TAG, "云闪付支付结果: payResult=$payResult, resultData=$resultData")
        
        // The match is exact and case-sensitive, so a null or other value such as "FAIL" falls to
        // the unknown-result failure.
        when (payResult) {
            "success" -> {
                val toast = Toast.makeText(this, "云闪付支付成功", Toast.LENGTH_LONG)
                toast.show()
                VdsAgent.showToast(toast)
                payCallback?.success()
            }
            "fail" -> {
                val toast = Toast.makeText(this, "云闪付支付失败", Toast.LENGTH_LONG)
                toast.show()
                VdsAgent.showToast(toast)
                payCallback?.failed(-1, "支付失败")
            }
            "cancel" -> {
                val toast = Toast.makeText(this, "用户取消了云闪付支付", Toast.LENGTH_LONG)
                toast.show()
                VdsAgent.showToast(toast)
                payCallback?.cancel()
            }
            else -> {
                val toast = Toast.makeText(this, "未知的支付结果: $payResult", Toast.LENGTH_LONG)
                toast.show()
                VdsAgent.showToast(toast)
                payCallback?.failed(-1, "未知的支付结果: $payResult")
            }
        }
        
        // This runs after every branch, so the activity closes once the result has been delivered.
        finish()
    }
}
