/*
 * Base activity that forwards each effect from getVM().uiEffects() to renderViewEffect, observing
 * from onCreate with the activity as lifecycle owner and removing its observers in onDestroy.
 */
package com.alvito.maxstore.lib.mvi.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.alvito.maxstore.lib.mvi.vm.XViewModel

abstract class MviActivity<STATE, EFFECT, EVENT, VM : XViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    VBActivity<VB>() {


    abstract fun getVM(): VM

    abstract fun renderViewEffect(eff: EFFECT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getVM().uiEffects().observe(this) {
            renderViewEffect(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This reaches the observer added in onCreate only if getVM returns the same instance on
        // each call.
        getVM().uiEffects().removeObservers(this)
    }


}
