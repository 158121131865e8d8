/*
 * Keeps in MMKV the token whose forced log-out was last reported, so a caller can compare the
 * current token with it and avoid reporting the same log-out twice.
 */
package com.alvito.maxstore.lib.nethard.utils

import android.text.TextUtils
import com.alvito.maxstore.lib.under.helper.MMKVHelper

/**
 * Remembers the token for which a forced log-out was last reported, so the same log-out is
 * traced once.
 */
object TelemetryStore {
    private const val KEY_REPORTED_LOGOUT_TOKEN = "store_mmkv_key_telemetry_logout_token"

    @JvmStatic
    fun isCurrentTokenSameWithCacheToken(token: String?): Boolean {
        // TextUtils.equals counts two nulls as equal.
        return TextUtils.equals(token, MMKVHelper.getInstance().getString(KEY_REPORTED_LOGOUT_TOKEN))
    }

    @JvmStatic
    fun saveReportLoginOutToken(token: String?) {
        // A null token is stored as an empty string.
        MMKVHelper.getInstance().saveString(KEY_REPORTED_LOGOUT_TOKEN, token ?: "")
    }
}
