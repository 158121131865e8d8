/*
 * Supplies the ViewModelProvider.Factory: the lazily resolved owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, else the fragment's own default factory; the
 * first call resolves the Lazy.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory by {
    (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: thisViewModels.defaultViewModelProviderFactory
}
