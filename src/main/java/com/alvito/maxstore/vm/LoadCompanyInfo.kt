/*
 * Returns company info from fetchCompanyInfo, passing null through.
 */
package com.alvito.maxstore.vm

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

internal suspend fun SplashPageVM.loadCompanyInfo(): CompanyPlatformBean? {
    return fetchCompanyInfo()
}
