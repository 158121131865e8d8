/*
 * Suspends until the view model returns the login configuration bean.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.lib.under.model.LoginConfigBean

suspend fun GetLoginConfigAsync(vm: MallIndexVM): LoginConfigBean =
    vm.getLoginConfig()
