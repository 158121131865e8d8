/*
 * Loads the login config, then the agreement list, and passes both results to the view model on
 * the main dispatcher.
 */
package com.alvito.maxstore.mod.ucenter.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class GetLoginConfigAndAgreementListBlock(
    private val vm: UCenterZxVM,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Awaiting each async at once makes the calls strictly sequential, so an exception here
        // stops before the agreement list is requested.
        val loginConfigBean = scope.async {
            vm.getLoginConfig()
        }.await()
        val agreementBeanList = scope.async {
            vm.getAgreementList()
        }.await()
        withContext(Dispatchers.Main) {
            vm.handleLoginConfigAndAgreementList(loginConfigBean, agreementBeanList)
        }
    }

}
