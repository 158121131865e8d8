/*
 * Closed set of outcomes the phone-binding flow can emit; because the class is sealed, a when over
 * it can cover every case without an else branch.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.DomainInfoModel

sealed class TiedCardBindPhoneEffect {

    data class ShowToast(val message: String?) : TiedCardBindPhoneEffect()

    data class ShowToastHideLoading(val message: String?) : TiedCardBindPhoneEffect()

    /**
     * A plain object, since hiding the loading indicator needs no data.
     */
    object HideLoading : TiedCardBindPhoneEffect()

    data class ReLogin(val ctx: Context) : TiedCardBindPhoneEffect()

    object ReLaunchLoginPage : TiedCardBindPhoneEffect()

    data class HandLoginSuccess(val result: DomainInfoModel?) : TiedCardBindPhoneEffect()

    /**
     * Holds the whole response wrapper rather than only the model, and it may be null.
     */
    data class HandLoginError(val result: ResponseX<DomainInfoModel>?) : TiedCardBindPhoneEffect()

    data class ShowErrorPopup(val message: String) : TiedCardBindPhoneEffect()

    data class ShowBindCardMulitTypePopup(val code: String?) : TiedCardBindPhoneEffect()
}
