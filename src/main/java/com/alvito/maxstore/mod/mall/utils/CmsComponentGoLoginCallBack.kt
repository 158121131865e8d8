/*
 * Handles the result of a login screen opened through DRouter and, when the login succeeds, asks
 * the coupon component's callback to reload its page data.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.maxstore.lib.middle.ForLoginResultConfig

/**
 * @description 跳登录返回监听
 */
class CmsComponentGoLoginCallBack(
    private val callBack: CmsComponentCouponOutToOutCallBack
) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // resultCode is not checked, and only parseLoginResponse on the returned data decides
        // whether to refresh.
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            callBack.onRefreshPageData()
        }
    }
}
