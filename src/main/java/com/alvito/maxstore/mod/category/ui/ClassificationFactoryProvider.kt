/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It takes the default factory from the
 * lazily resolved ViewModelStoreOwner when that owner offers one.
 */
package com.alvito.maxstore.mod.category.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// 提供 Factory
class ClassificationFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        // 透传 Owner 配置的默认 Factory，若 Owner 未实现则退回 Fragment 自身。
        val owner = ownerDelegate.value
        // If the owner does not implement HasDefaultViewModelProviderFactory, the fragment's own
        // default factory is used instead. The ViewModel is then built with the fragment's
        // defaults, even when its store comes from another owner.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
