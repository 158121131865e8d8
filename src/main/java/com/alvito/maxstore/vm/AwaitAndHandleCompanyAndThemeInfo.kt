/*
 * Waits for the CMS app config and guide tab info loads to finish, then passes both results, with
 * the company and theme info already in hand, to handleCompanyAndThemeInfo.
 */
package com.alvito.maxstore.vm

import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import kotlinx.coroutines.Deferred

internal suspend fun SplashPageVM.awaitAndHandleCompanyAndThemeInfo(
    companyInfo: CompanyPlatformBean?,
    themeInfo: ThemeInfoBean?,
    deferredCmsAppConfig: Deferred<CmsAppConfig?>,
    deferredTabInfo: Deferred<ShoppingGuideTabInfoModel?>
) {
    // Config is awaited before tab info; if either deferred failed, its await rethrows and the
    // handler never runs.
    handleCompanyAndThemeInfo(
        companyInfo,
        themeInfo,
        deferredCmsAppConfig.await(),
        deferredTabInfo.await()
    )
}
