/*
 * Returns the viewModelStore of the lazily resolved owner; the first invocation resolves the Lazy.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore by {
    ownerDelegate.value.viewModelStore
}
