/*
 * Adapts a lambda that produces the owner to a function type. Each call runs the producer again,
 * so any caching has to come from the caller.
 */
package com.alvito.maxstore.mod.category.ui

import androidx.lifecycle.ViewModelStoreOwner

// 提供 ViewModelStoreOwner
class VirtualOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
