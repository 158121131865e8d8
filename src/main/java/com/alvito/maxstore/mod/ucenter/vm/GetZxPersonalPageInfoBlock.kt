/*
 * Turns a failed personal-page request into one UI effect on the view model, picking a distinct
 * effect for a socket timeout, a business-code error, an expired token, and every other exception.
 */
package com.alvito.maxstore.mod.ucenter.vm

import com.alvito.maxstore.lib.nethard.exception.BusinessCodeException
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEffect

import java.net.SocketTimeoutException

internal class GetZxPersonalPageInfoBlock(
    private val vm: UCenterZxVM,
    private val e: Exception
) {

    operator fun invoke() {
        // Map the failure to the matching UI effect; business errors also show a toast
        val errorUiState: UCenterZxEffect = when (e) {
            is SocketTimeoutException -> UCenterZxEffect.SocketTimeoutExceptionEffect
            is BusinessCodeException -> {
                // A BusinessCodeException shows the toast first and then yields the business
                // effect, so this branch both alerts and sets state.
                vm.showErrorToast(e, true)
                UCenterZxEffect.BussinessExceptionEffect
            }

            is TokenExpiredException -> UCenterZxEffect.ReLogin
            else -> UCenterZxEffect.NetWorkExceptionEffect
        }
        // Exactly one effect is set per call, and any exception type not matched above, such as a
        // plain IOException, ends up as NetWorkExceptionEffect.
        vm.setUiEffect(errorUiState)
    }
}
