/*
 * onCreateView hands only the inflater to initVBAndGetRootView and returns its root. The container
 * is not passed on, so the subclass cannot inflate against it.
 */
package com.alvito.maxstore.lib.mvi.ui.frgment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base holding the page's view binding: the subclass inflates it in
 * initVBAndGetRootView (assigning mBind) and the returned root is the fragment's view.
 */
abstract class VBFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in initVBAndGetRootView; reading it before then throws.
     */
    lateinit var mBind: VB

    abstract fun initVBAndGetRootView(layoutInflater: LayoutInflater): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initVBAndGetRootView(inflater)
    }
}
