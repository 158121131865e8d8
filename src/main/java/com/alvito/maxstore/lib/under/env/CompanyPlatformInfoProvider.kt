/*
 * Holds one company platform bean in memory, with synchronized set, get and clear. Nothing here
 * persists it, so it reads null until setCompanyInfo runs in each process.
 */
package com.alvito.maxstore.lib.under.env

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

object CompanyPlatformInfoProvider {

    // Property-style reads of the getters below (callers use both forms).
    val companyInfo: CompanyPlatformBean? @JvmName("companyInfoValue") get() = getCompanyInfo()

    private var mCompanyInfo: CompanyPlatformBean? = null

    @Synchronized
    fun setCompanyInfo(info: CompanyPlatformBean?) {
        mCompanyInfo = info
    }

    @Synchronized
    fun getCompanyInfo(): CompanyPlatformBean? {
        return mCompanyInfo
    }

    @Synchronized
    fun removeCompanyInfo(){
        mCompanyInfo = null
    }
}
