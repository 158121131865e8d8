/*
 * Carries the request to change the payment password, with its SMS code and page type.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class SecondSetPayPasswordEvent {

    data class ActiveModifyPayPassword(val pwd: String?, val smsCode: String?, val pageType: Int) : SecondSetPayPasswordEvent()

}
