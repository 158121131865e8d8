/*
 * Adapts an untyped producer to one that returns ViewModelStoreOwner; the cast throws
 * ClassCastException when the produced value is not an owner.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
