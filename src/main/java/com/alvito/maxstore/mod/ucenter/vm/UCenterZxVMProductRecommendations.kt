/*
 * Looks up the recommendation page code, fetches that page's CMS components, and hands them to the
 * view model on the main thread.
 */
package com.alvito.maxstore.mod.ucenter.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.displayProductRecommendations(
    vm: UCenterZxVM,
) {
    // If the lookup or its pageCode is null, the function returns before any fetch or UI update.
    val code = vm.getGoodsRecommendPageCode()?.pageCode ?: return

    // Awaiting right after async makes this fetch sequential, since nothing else runs alongside
    // it.
    val cmsAllComponentsInformation = async {
        vm.featchCmsAllComponentsInformation(code)
    }.await()

    withContext(Dispatchers.Main) {
        vm.handleProductRecommendations(cmsAllComponentsInformation)
    }
}
