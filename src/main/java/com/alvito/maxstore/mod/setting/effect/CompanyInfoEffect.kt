/*
 * Closed set of company results: a fetched mutable ArrayList, a set-default outcome pairing the
 * success flag with its item, and a data-less empty-layout signal.
 */
package com.alvito.maxstore.mod.setting.effect

import com.alvito.maxstore.lib.under.model.CompanyInfoBean

import java.util.ArrayList

sealed class CompanyInfoEffect {

    data class ReplyFetchInfo(
        val result: ArrayList<CompanyInfoBean>
    ) : CompanyInfoEffect()

    data class ReplySetDefaultCompany(
        val success: Boolean,
        val item: CompanyInfoBean
    ) : CompanyInfoEffect()

    object ShowEmptyLayout : CompanyInfoEffect()
}
