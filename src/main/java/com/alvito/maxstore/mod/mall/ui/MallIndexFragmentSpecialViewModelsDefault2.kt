/*
 * A zero-argument function that calls the given producer on each invocation and returns whichever
 * ViewModelStoreOwner that call yields.
 */
package com.alvito.maxstore.mod.mall.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MallIndexFragmentSpecialViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
