/*
 * Actions for mobile verification: sending an SMS code to a number and checking an entered code,
 * each tagged with a page type.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class VerifyMobileCodeEvent {

    data class ActiveSendSmsCode(val mobile: String, val pageType: Int) : VerifyMobileCodeEvent()

    data class ValidateSmsCode(val code: String, val pageType: Int) : VerifyMobileCodeEvent()
}
