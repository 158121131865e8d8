/*
 * Closed set of inputs: request a code for a mobile, set an integer send-code state, or bind a
 * mobile with an SMS code.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class BindNewMobileEvent {


    data class ActionSendCode(
        val mobile: String
    ) : BindNewMobileEvent()

    data class SetSendCodeState(
        val state: Int
    ) : BindNewMobileEvent()

    data class BindNewMobile(
        val mobile: String,
        val smsCode: String
    ) : BindNewMobileEvent()

}
