/*
 * One-off results of mobile code verification: loading, re-login, and the outcomes of sending and
 * checking an SMS code.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class VerifyMobileCodeEffect {

    object ReLogin : VerifyMobileCodeEffect()

    object HideLoading : VerifyMobileCodeEffect()

    data class HideLoadingToast(val message: String?) : VerifyMobileCodeEffect()

    data class ReplySendSmsCode(val success: Boolean) : VerifyMobileCodeEffect()

    /**
     * Carries the checked code back together with its outcome.
     */
    data class ReplyValidateSmsCode(val success: Boolean, val code: String) :
        VerifyMobileCodeEffect()
}
