/*
 * Supplies the CreationExtras used to build a ViewModel, preferring the caller's producer and
 * otherwise asking the owner held by the lazy delegate.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Fall back to the owner's default extras, then to empty extras
        return extrasProducer?.invoke() ?: let {
            // Reading the lazy value here means the owner is resolved only when no producer was
            // given.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
