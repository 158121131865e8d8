/*
 * Sends the user back to the login page when a response carries one of three specific codes.
 * filter returns true only for those codes and false for every other code or a null response.
 */
package com.alvito.maxstore.lib.middle.netresp

import com.blankj.utilcode.util.ActivityUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.nethard.respfilter.BusinessErrorInterceptor
import com.alvito.maxstore.lib.nethard.response.ResponseX

/**
 * @classdesc token过期或者失效，重新登录
 */
class ReLoginInterceptor<T> : BusinessErrorInterceptor<T> {
    override fun filter(response: ResponseX<T>?): Boolean {

        if (response?.code == "99" || response?.code == "101002" || response?.code == "101006") {

            val topActivity = ActivityUtils.getTopActivity()
            topActivity?.let { ctx ->
                if (!StartPageUtils.checkCurrentPageIsLoginPage(ctx)) {
                    StartPageUtils.startLoginPage(ctx)
                    ctx.finish()
                }
            }
            // The response counts as handled even when no activity is on top and no page is
            // opened.
            return true
        }

        return false
    }

}
