/*
 * onCreate calls initVBAndGetRootView, sets its result as the content view, then applies the
 * status bar style; subclasses override setStatusBar to change the bars.
 */
package com.alvito.maxstore.lib.mvi.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity base holding the page's view binding: the subclass inflates it in
 * initVBAndGetRootView (assigning mBind) and the returned root becomes the content view.
 */
abstract class VBActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mBind: VB

    abstract fun initVBAndGetRootView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBind must be assigned inside initVBAndGetRootView; reading it earlier throws
        // UninitializedPropertyAccessException.
        setContentView(initVBAndGetRootView())
        // Runs after setContentView, so the bar settings apply to a page that is already in place.
        setStatusBar()
    }

    /**
     * Default bar: white status bar with dark icons, content below it.
     */
    open fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.white)
            .navigationBarColor(android.R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }
}
