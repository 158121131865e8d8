/*
 * Lists the one-off outcomes the account login flow sends outward: toasts, loading dismissal,
 * login success or error, popups and a travel config replay.
 */
package com.alvito.maxstore.mod.login.effect

import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.bean.UserInfoBean

/**
 * 外部业务逻辑处理 （账号登录）
 * */
sealed class AccountLoginEffect {

    data class ShowToast(val message: String?) : AccountLoginEffect()

    /**
     * Shows a toast and hides the loading indicator in a single effect.
     */
    data class ShowToastHideLoading(val message: String?) : AccountLoginEffect()

    object HideLoading : AccountLoginEffect()

    data class HandleLoginSuccess(val result: DomainInfoModel?) : AccountLoginEffect()

    /**
     * Failure carries the whole raw response, while success carries only a domain model.
     */
    data class HandleLoginError(val result: ResponseX<UserInfoBean>?) : AccountLoginEffect()

    data class ShowBFDUserTipsPopup(val message: String?) : AccountLoginEffect()

    data class ShowGuideMissilePopup(val message: String?) : AccountLoginEffect()

    object ReplayTravelConfig : AccountLoginEffect()
}
