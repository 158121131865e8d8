/*
 * Loads company info, theme info, CMS app config and virtual aggregation tab info at the same time
 * as children of one coroutineScope. It then hands them to handleCompanyAndThemeInfoAsync on the
 * main dispatcher. The function returns only after every child finishes, and a failing child
 * cancels the others.
 */
package com.alvito.maxstore.mod.login.vm

import android.content.Context
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun TiedCardVM.fetchCompanyInfoAndThemeInfoBlock(
    context: Context,
    isCzk: Boolean,
    isGray: Boolean,
    welfareCardBean: WelfareCardBean?,
) = coroutineScope {
    // Start all four requests in parallel, then handle their results on the main thread.
    val companyInfo = async { loadCompanyInfo() }
    val themeInfo = async { loadThemeInfo() }
    val cmsAppConfig = async { loadCmsAppConfig() }
    val virtualAggregationTabInfo = async { loadVirtualAggregationTabInfo() }
    // The Deferreds are passed on without being awaited, so the handler decides when to suspend on
    // each result.
    withContext(Dispatchers.Main) {
        handleCompanyAndThemeInfoAsync(companyInfo, themeInfo, cmsAppConfig, context
            , isCzk, isGray, welfareCardBean, virtualAggregationTabInfo)
    }
}
