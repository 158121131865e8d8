/*
 * Starts four independent loads on the caller's scope so they run concurrently, then passes all
 * four pending results to the view model on the main dispatcher.
 */
package com.alvito.maxstore.mod.ucenter.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class FetchCompanyInfoAndThemeInfoBlock(
    private val vm: UCenterZxVM,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Each async begins at once, so the four requests overlap; none is awaited in this method,
        // and a failure surfaces only when a Deferred is awaited or through the scope's job.
        val companyInfoDeferred = scope.async { vm.fetchCompanyInfo() }
        val themeInfoDeferred = scope.async { vm.fetchThemeInfo() }
        val cmsAppConfigDeferred = scope.async { vm.fetchCmsAppConfig() }
        val virtualAggregationTabInfoDeferred = scope.async { vm.queryTabInfo() }

        // The unawaited Deferred handles go to the view model on Main.
        withContext(Dispatchers.Main) {
            vm.awaitCompanyAndThemeInfo(
                companyInfoDeferred,
                themeInfoDeferred,
                cmsAppConfigDeferred,
                virtualAggregationTabInfoDeferred
            )
        }
    }

}
