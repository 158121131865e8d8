/*
 * Binds a fragment to a view model: the subclass supplies it through getVM and handles one-off
 * effects in renderViewEffect. Effects from uiEffects are observed against viewLifecycleOwner once
 * the view exists.
 */
package com.alvito.maxstore.lib.mvi.ui.frgment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.alvito.maxstore.lib.mvi.vm.XViewModel

/**
 * Fragment基类
 */
abstract class MviFragment<STATE : Any, EFFECT : Any, EVENT : Any, VM : XViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    VBFragment<VB>() {

    /**
     * This is called again in onDestroy, so it needs to return the same instance each time.
     */
    abstract fun getVM(): VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getVM().uiEffects().observe(
            viewLifecycleOwner
        ) { it ->
            this@MviFragment.renderViewEffect(it)
        }
    }

    abstract fun renderViewEffect(eff: EFFECT)

    override fun onDestroy() {
        super.onDestroy()
        getVM().uiEffects().removeObservers(this)
    }
}
