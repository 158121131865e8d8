/*
 * Builds a details-settings intent for this package, starts it, and answers success or failed
 * depending on whether starting threw.
 */
package com.alvito.maxstore.lib.webview.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder

/**
 * Opens the system settings page of this app (where the user grants permissions).
 */
class GoSystemSettingHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        val callTag = request.getString("callbackTag")
        val context = request.context
        // Any exception, such as no activity matching the intent, is caught and turned into a
        // failed answer.
        val started = runCatching {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
            // Starting an activity from a non-Activity context needs NEW_TASK; without it
            // startActivity throws and the page would get failed.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.isSuccess
        result.putExtra(
            "response",
            if (started) JSResponseBuilder().buildNormalSuccess(callTag)
            else JSResponseBuilder().buildNormalFailed(callTag)
        )
    }
}
