/*
 * Helpers for the device location setting: one reads the secure LOCATION_MODE to tell whether
 * location is on, and the other opens the location settings screen, falling back to the general
 * settings screen if that launch throws.
 */
package com.alvito.maxstore.lib.maps

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object LocationUtils {

    /**
     * 检查地理服务是否开启
     *
     * @param ctx Context
     * @return true: 开启 false：未开启
     */
    fun locationServiceEnable(ctx: Context): Boolean {
        val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //如果开启了地理位置模式，即LocationMode处于Battery_Saving或者HighAccuracy模式，则允许使用该服务
        try {
            // Any failure reading the mode, such as a missing setting, is treated as disabled.
            val locationMode = Settings.Secure.getInt(ctx.contentResolver, Settings.Secure.LOCATION_MODE)
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                return false
            }
        } catch (ex: Exception) {
            return false
        }
        return true
    }

    /**
     * 打开系统定位服务设置页面，失败时打开系统设置页面
     *
     */
    fun openLocationServiceSetting(ctx: Context) {
        try {
            ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            ctx.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
