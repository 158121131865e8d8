/*
 * Awaits four deferred lookups and forwards their values, together with the domain data, the isCzk
 * and isGray flags and the welfare card, to handleCompanyAndThemeInfoLogin.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import kotlinx.coroutines.Deferred

internal suspend fun TiedCardVM.handleGrayInfoMain(
    companyInfo: Deferred<CompanyPlatformBean?>,
    themeInfo: Deferred<ThemeInfoBean?>,
    cmsAppConfig: Deferred<CmsAppConfig?>,
    data: DomainInfoModel,
    isCzk: Boolean,
    isGray: Boolean,
    welfareCardBean: WelfareCardBean?,
    virtualAggregationTabInfo: Deferred<ShoppingGuideTabInfoModel?>) {
    // The awaits run in argument order: company, theme, config, then tab info. Nothing reaches the
    // login handler until all four complete, and an exception from any await propagates from here.
    handleCompanyAndThemeInfoLogin(companyInfo.await(), themeInfo.await(),
        cmsAppConfig.await(), data, isCzk, isGray, welfareCardBean, virtualAggregationTabInfo.await())
}
