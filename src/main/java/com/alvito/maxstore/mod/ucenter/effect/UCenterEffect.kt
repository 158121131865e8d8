/*
 * Sealed set of user center outcomes: VIP rights, page components, company info, personal-info
 * fetch success, navigation to the index or login page, loading dismissal and re-login.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.VipUserInfoBean

sealed class UCenterEffect {
    data class ReplyVipRightsInfo(val result: VipUserInfoBean?): UCenterEffect()
    /**
     * Unlike the other result payloads, this list is non-null, though it may still be empty.
     */
    data class ReplyPageInfo(val result: ArrayList<UCenterComponentBean>): UCenterEffect()
    data class ReplyCompanyInfo(val result: CompanyPlatformBean?): UCenterEffect()
    data class ReplyFetchPersonalInfo(val success: Boolean): UCenterEffect()
    object ReLaunchIndexPage : UCenterEffect()
    object StartLoginPage : UCenterEffect()
    object HideLoading : UCenterEffect()
    data class HideLoadingToast(val message: String?): UCenterEffect()
    object ReLogin: UCenterEffect()
}
