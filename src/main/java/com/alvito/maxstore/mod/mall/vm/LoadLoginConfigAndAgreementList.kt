package com.alvito.maxstore.mod.mall.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.LoadLoginConfigAndAgreementList(vm: MallIndexVM){
    // The login config is awaited before the agreement list is requested
    val bean = async { GetLoginConfigAsync(vm)}.await()
    // Each async is awaited at once, so both requests run one after the other, not in parallel.
    val list = async { GetAgreementListAsync(vm)}.await()
    // The combined result is applied on the main thread.
    withContext(Dispatchers.Main){
        HandleLoginConfigAndAgreementListOnMain(vm, bean, list)
    }
}
