/*
 * Supplies company platform info by returning fetchCompanyInfo's result unchanged, null included.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

internal suspend fun TiedCardVM.handleGrayInfoCompanyInfo(): CompanyPlatformBean? {
    return fetchCompanyInfo()
}
