/*
 * A LoadSir state whose view comes from the layout id returned by onCreateView. Returning true
 * from getSuccessVisible keeps the success view shown, and returning true from onReloadEvent
 * consumes taps.
 */
package com.alvito.maxstore.lib.mvi.loadsir

import android.content.Context
import android.view.View
import com.alvito.maxstore.lib.mvi.R
import com.kingja.loadsir.callback.Callback

/**
 * Loading state drawn over the page (widget_loadsir_trans_loading_layout): the content stays
 * visible under it and taps on it do not ask for a reload.
 */
class LoadingTransparentCallBack : Callback() {

    override fun onCreateView(): Int {
        return R.layout.widget_loadsir_trans_loading_layout
    }

    override fun getSuccessVisible(): Boolean = true

    override fun onReloadEvent(context: Context, view: View): Boolean = true
}
