/*
 * Returns the ViewModelStore of a lazily resolved owner.
 */
package com.alvito.maxstore.mod.category.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 提供 ViewModelStore
class VirtualStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on the first call. Later calls reuse that same owner
        // and therefore the same store.
        return ownerDelegate.value.viewModelStore
    }
}
