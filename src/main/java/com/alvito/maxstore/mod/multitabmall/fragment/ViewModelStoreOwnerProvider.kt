/*
 * Function object that forwards every call to ownerProducer and returns its ViewModelStoreOwner.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
