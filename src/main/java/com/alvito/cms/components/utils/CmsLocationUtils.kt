/*
 * Reports whether the device location mode is on. It can also open a system settings screen so the
 * user can turn location on.
 */
package com.alvito.cms.components.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object CmsLocationUtils {
    /**
     * 检查位置服务是否可用
     */
    fun locationServiceEnable(ctx: Context): Boolean {
        val lm =
            ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Stays false when the setting cannot be read, because the catch block below does nothing.
        var enabled = false
        try {
            // Any location mode other than LOCATION_MODE_OFF counts as enabled.
            val state = Settings.Secure.getInt(
                ctx.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            enabled = state != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: java.lang.Exception) {
        }
        return enabled
    }

    /**
     * 让用户开启位置服务,进入到位置信息设置的界面
     */
    fun openLocationServiceSetting(ctx: Context) {
        // Falls back to the general settings screen when the location settings intent cannot be
        // started. A failure in that second call is not caught here.
        try {
            val optionsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            ctx.startActivity(optionsIntent)
        } catch (e: Exception) {
            ctx.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
