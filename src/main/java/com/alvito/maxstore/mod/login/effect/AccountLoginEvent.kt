/*
 * Lists the inputs the account login screen sends in: field edits, privacy consent, password
 * visibility, a login request and a travel config fetch.
 */
package com.alvito.maxstore.mod.login.effect

import android.content.Context

/**
 * 外部交互时，传递的内容 （账号登录）
 * */
sealed class AccountLoginEvent {

    data class SetAccountInput(val v: String?) : AccountLoginEvent()
    data class SetPasswordValue(val v: String?) : AccountLoginEvent()
    data class SetPrivacyAgreeState(val v: Boolean) : AccountLoginEvent()
    /**
     * Only the login request carries a Context.
     */
    data class LoginByAccount(val ctx: Context) : AccountLoginEvent()
    data class SetPasswordEyeStatus(val isEyeOpen: Boolean) : AccountLoginEvent()
    object FetchTravelConfig : AccountLoginEvent()
}
