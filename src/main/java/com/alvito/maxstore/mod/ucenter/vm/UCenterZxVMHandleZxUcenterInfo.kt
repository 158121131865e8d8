/*
 * Starts the personal page fetch and the company info fetch concurrently in the caller's scope,
 * then passes both results with the context to the view model on the main thread.
 */
package com.alvito.maxstore.mod.ucenter.vm

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadZxUcenterInfo(
    vm: UCenterZxVM,
    context: Context
) {
    val ucenterInfo = async {
        vm.getZxPersonalPageInfo()
    }

    val companyApi = async {
        vm.getZxCompanyInfo()
    }

    // dealZxUcenterInfo runs only after both awaits return, so it always gets both results.
    withContext(Dispatchers.Main) {
        vm.dealZxUcenterInfo(context, ucenterInfo.await(), companyApi.await())
    }
}
