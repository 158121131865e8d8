/*
 * Prepares the Tencent X5 web engine. It allows core downloads over mobile data, registers a
 * listener that only logs the download result code, starts the X5 environment with empty
 * callbacks, and then passes two loader flags through initTbsSettings.
 */
package com.alvito.maxstore.lib.webview.utils

import android.content.Context
import android.util.Log
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener

object WebViewInit {

    /**
     * Synchronized on the object, so concurrent calls run one after another instead of
     * interleaving the SDK setup.
     */
    @Synchronized
     fun setQ5WebView(appContext: Context) {

        QbSdk.setDownloadWithoutWifi(true)

        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(code: Int) {
                Log.e("onDownloadFinish", code.toString())
            }

            override fun onDownloadProgress(progress: Int) {
            }

            override fun onInstallFinish(code: Int) {
            }

        })
        QbSdk.initX5Environment(appContext, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        })
        val map: HashMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }
}
