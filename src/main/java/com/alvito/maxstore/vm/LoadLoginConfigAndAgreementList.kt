/*
 * Fetches login config, then the agreement list, and hands both to the handler on the main
 * dispatcher.
 */
package com.alvito.maxstore.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun SplashPageVM.loadLoginConfigAndAgreementList(
    scope: CoroutineScope,
    startIndexPage: Boolean
) {
    // Each async is awaited at once, so both requests run one after another, not in parallel.
    val loginConfigBean = scope.async { getLoginConfig() }.await()
    val agreementBeanList = scope.async { getAgreementList() }.await()
    // startIndexPage is only passed on to the handler here.
    withContext(Dispatchers.Main) {
        handleLoginConfigAndAgreementList(
            loginConfigBean,
            agreementBeanList,
            startIndexPage
        )
    }
}
