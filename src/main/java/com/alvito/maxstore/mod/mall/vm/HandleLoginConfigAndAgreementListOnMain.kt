/*
 * Forwards a loaded login configuration and agreement list unchanged to the view model's
 * handleLoginConfigAndAgreementList, returning its result.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.LoginConfigBean

suspend fun HandleLoginConfigAndAgreementListOnMain(
    vm: MallIndexVM,
    configBean: LoginConfigBean,
    agreementList: ArrayList<CompanyAgreementBean>
) = vm.handleLoginConfigAndAgreementList(configBean, agreementList)
