/*
 * Defines the closed set of one-off effects, each either a singleton object or a data class
 * carrying its payload. Because the class is sealed, every subtype is declared here, so a when
 * over TiedCardEffect can be exhaustive without an else branch.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context

import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.DomainInfoModel

sealed class TiedCardEffect {
    data class ShowToast(val message: String?) : TiedCardEffect()
    data class ShowHideToastLoading(val message: String?) : TiedCardEffect()
    object HideLoading : TiedCardEffect()
    data class ShowConfirmPopup(val result: WelfareCardBean?) : TiedCardEffect()
    data class ShowErrorPopup(val message: String) : TiedCardEffect()
    object ReLogin : TiedCardEffect()
    /**
     * isCzk is the only field with a default; isGray and the others must be passed.
     */
    data class ReplayCompanyAndThemeInfo(
        val ctx: Context,
        val isCzk: Boolean = false,
        val isGray: Boolean,
        val welfareCardBean: WelfareCardBean?
    ) : TiedCardEffect()

    data class HandLoginError(val result: ResponseX<DomainInfoModel>?) : TiedCardEffect()
    object ReLaunchLoginPage : TiedCardEffect()

    /**
     * Carries the same flags as ReplayCompanyAndThemeInfo, but has no Context and isCzk has no
     * default.
     */
    data class HandLoginSuccess(
        val result: DomainInfoModel?,
        val isCzk: Boolean,
        val isGray: Boolean,
        val welfareCardBean: WelfareCardBean?
    ) : TiedCardEffect()

    data class ShowBFDUserTipsPopup(val message: String?) : TiedCardEffect()
    data class ShowBindCardMulitTypePopup(val code: String?) : TiedCardEffect()
    data class JumpToTheSelfSelectedCardList(val preToken: String?) : TiedCardEffect()
}
