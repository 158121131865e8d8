/*
 * Returns the ViewModelStore of the owner held by the lazy delegate, which is read only when the
 * store is requested, not at construction.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
