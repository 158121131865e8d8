/*
 * Handles the result of a login screen opened through DRouter and, when the returned Intent parses
 * as a successful login, tells the CMS coupon component through the injected callback to reload
 * its page data.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.maxstore.lib.middle.ForLoginResultConfig

/**
 * CMS 页面跳转登录页的结果回调
 *
 * 作用：登录成功后触发 CMS 礼券组件刷新。
 */
class CmsBfdGoLoginCallback(
    private val callBack: CmsComponentCouponOutToOutCallBack,
) : RouterCallback.ActivityCallback() {

    /**
     * 登录返回结果
     *
     * 作用：
     * 1) 解析登录响应；
     * 2) 登录成功后通过回调 [CmsComponentCouponOutToOutCallBack.onRefreshPageData] 触发 CMS 侧刷新。
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Only the parsed Intent decides success; resultCode is not read.
        val isLogin = ForLoginResultConfig.parseLoginResponse(data)
        if (isLogin) {
            callBack.onRefreshPageData()
        }
    }
}
