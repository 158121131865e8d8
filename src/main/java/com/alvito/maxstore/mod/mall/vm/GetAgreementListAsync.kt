/*
 * Suspends until the view model returns its company agreement list.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.lib.under.model.CompanyAgreementBean

suspend fun GetAgreementListAsync(vm: MallIndexVM): ArrayList<CompanyAgreementBean> {
    return vm.getAgreementList()
}
