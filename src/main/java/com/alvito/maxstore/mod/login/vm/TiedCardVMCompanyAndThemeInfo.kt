/*
 * Waits for four concurrently started lookups, for company, theme, CMS config and aggregation tab.
 * It then hands their results, together with the caller's context, flags and card, to
 * handleCompanyAndThemeInfo in a single call.
 */
package com.alvito.maxstore.mod.login.vm

import android.content.Context
import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import kotlinx.coroutines.Deferred

suspend fun TiedCardVM.handleCompanyAndThemeInfoAsync(
    companyInfo: Deferred<CompanyPlatformBean?>,
    themeInfo: Deferred<ThemeInfoBean?>,
    cmsAppConfig: Deferred<CmsAppConfig?>,
    ctx: Context,
    isCzk: Boolean,
    isGray: Boolean,
    welfareCardBean: WelfareCardBean?,
    virtualAggregationTabInfo: Deferred<ShoppingGuideTabInfoModel?>
) {
    // The awaits run in argument order, so handling starts only after all four lookups finish. A
    // failed Deferred rethrows its exception here.
    handleCompanyAndThemeInfo(
        companyInfo.await(),
        themeInfo.await(),
        cmsAppConfig.await(),
        ctx,
        isCzk,
        isGray,
        welfareCardBean,
        virtualAggregationTabInfo.await()
    )
}
