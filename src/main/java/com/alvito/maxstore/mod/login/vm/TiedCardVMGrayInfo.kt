/*
 * Starts four independent loads concurrently: company info, theme, CMS app config and virtual
 * aggregation tab. It then switches to the main thread and hands their Deferred handles, still
 * unawaited, to handleGrayInfoMain along with the domain data and flags.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** 并行加载公司信息、主题、CMS 配置和虚拟聚合 Tab，再切到主线程处理灰度信息。 */
internal suspend fun TiedCardVM.loadGrayInfo(
    data: DomainInfoModel?,
    welfareCardBean: WelfareCardBean?,
    isCzk: Boolean,
    isGray: Boolean,
) = coroutineScope<Unit> {
    val getCompanyInfoDeferred = async { handleGrayInfoCompanyInfo() }
    val getThemeDeferred = async { handleGrayInfoThemeInfo() }
    val getCMSAppConfigDeferred = async { handleGrayInfoCmsAppConfig() }
    val getVirtualAggregationTabDeferred = async { handleGrayInfoVirtualAggregationTabInfo() }

    withContext(Dispatchers.Main) {
        // A null data returns before handleGrayInfoMain is called, yet coroutineScope still waits
        // for all four loads to finish, and a failure in any one cancels the others.
        handleGrayInfoMain(
            getCompanyInfoDeferred, getThemeDeferred, getCMSAppConfigDeferred,
            data ?: return@withContext, isCzk, isGray, welfareCardBean, getVirtualAggregationTabDeferred
        )
    }
}
