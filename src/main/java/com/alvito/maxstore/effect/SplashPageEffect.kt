/*
 * Closed set of splash-screen outcomes, matched exhaustively like IndexEffect.
 */
package com.alvito.maxstore.effect

import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean

sealed class SplashPageEffect {
    /*启动登录页面*/
    object StartLoginPage : SplashPageEffect()

    object StartIndexPage : SplashPageEffect()

    /*升级弹窗*/
    data class ShowApkUpgrade(val result: AppVersionBean?) : SplashPageEffect()

    /**
     * Unlike ShowApkUpgrade, this case requires a non-null AppVersionBean.
     */
    data class StartForceUpdatePage(val result: AppVersionBean) : SplashPageEffect()

    /**
     * The show flag carries whether the agreement should be displayed.
     */
    data class ShowPrivacyAgreement(val show: Boolean) : SplashPageEffect()
}
