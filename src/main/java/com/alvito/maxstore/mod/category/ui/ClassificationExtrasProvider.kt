/*
 * Supplies CreationExtras for a ViewModel whose owner is resolved lazily, for use as the extras
 * producer next to the owner, store and factory providers here.
 */
package com.alvito.maxstore.mod.category.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// 提供默认 CreationExtras
class ClassificationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    /**
     * Reading ownerDelegate.value creates the owner on the first call, so this must not run before
     * the owner can be produced.
     */
    override fun invoke(): CreationExtras {
        // 优先使用传入的 extras，其次使用 Owner 的默认 extras，最后返回空 extras。
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
