/*
 * Creates a ViewBinding of type VB by reflectively calling the static inflate(LayoutInflater)
 * method that the binding class provides. The Activity and Dialog variants wrap this in a lazy and
 * also set the binding's root as the content view.
 */
package com.alvito.maxstore.lib.mvi.vb

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * @param VB 需要继承 [ViewBinding]
 */
inline fun <reified VB : ViewBinding> Activity.inflate(): Lazy<VB> = lazy {
    // 反射调用生成的 VB.inflate(LayoutInflater)
    (VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB).apply {
        // This runs on first access of the lazy value, so the content view is only set when the
        // binding property is first read.
        setContentView(root)
    }
}

/**
 * @param VB 需要继承 [ViewBinding]
 */
inline fun <reified VB : ViewBinding> Dialog.inflate(): Lazy<VB> = lazy {
    (VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB).apply {
        setContentView(root)
    }
}

/**
 * @param VB 需要继承 [ViewBinding]
 */
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
