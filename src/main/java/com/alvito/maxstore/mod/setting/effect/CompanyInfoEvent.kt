/*
 * Two requests: a data-less fetch singleton, and setting one given item as the default.
 */
package com.alvito.maxstore.mod.setting.effect

import com.alvito.maxstore.lib.under.model.CompanyInfoBean

sealed class CompanyInfoEvent {

    object FetchCompanyInfo : CompanyInfoEvent()

    data class SetDefaultCompany(
        val item: CompanyInfoBean
    ) : CompanyInfoEvent()

}
