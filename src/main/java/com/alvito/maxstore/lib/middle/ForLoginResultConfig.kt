/*
 * Intent extra keys for the login flow; parseLoginResponse treats a null intent or a missing
 * response extra as a failed login.
 */
package com.alvito.maxstore.lib.middle

import android.content.Intent

object ForLoginResultConfig {
    var FOR_RESULT_REQUEST_KEY: String = "for_result_request"
    var FOR_RESULT_RESPONSE_KEY: String = "for_result_response"
    var INITIATIVE_START_LOGIN_PAGE: String = "initiative_start_login_page"
    var LAST_LOGIN_STATUS: String = "Last_login_status"

    // 解析登录页返回的登录结果
    fun parseLoginResponse(data: Intent?): Boolean {
        return data?.getBooleanExtra(FOR_RESULT_RESPONSE_KEY, false) ?: false
    }
}
