/*
 * Opens this app's notification settings or app-details screen, choosing by API level, and adds
 * the new-task flag whenever the context is not an Activity.
 */
package com.alvito.maxstore.lib.widget.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限: 查询是否开启, 打开本应用的通知设置页 / 应用详情(权限)设置页
 */
object NotificationsUtils {

    /**
     * 本应用的通知是否开启
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * 打开本应用的通知设置页(O 以下为应用详情页)
     */
    @JvmStatic
    fun openPush(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, the package extra picks this app's notification page.
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            detailsIntent(context)
        }
        start(context, intent)
    }

    /**
     * 打开本应用的应用详情页(权限设置)
     */
    @JvmStatic
    fun toPermissionSetting(context: Context?) {
        // A null context does nothing.
        context ?: return
        start(context, detailsIntent(context))
    }

    private fun detailsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    private fun start(context: Context, intent: Intent) {
        // A non-Activity context has no task to join, so startActivity needs the new-task flag.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // 没有能处理的设置页时退回系统设置首页
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
