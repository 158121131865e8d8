/*
 * Exposes company platform info as a suspend call on TiedCardVM.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.under.model.CompanyPlatformBean

suspend fun TiedCardVM.loadCompanyInfo(): CompanyPlatformBean? = fetchCompanyPlatInfo()
