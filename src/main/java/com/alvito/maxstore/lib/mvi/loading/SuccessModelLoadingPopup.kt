/*
 * A centred XPopup dialog built from the success layout that shows tip text set by the caller.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.lib.mvi.R
import com.lxj.xpopup.core.CenterPopupView

class SuccessModelLoadingPopup(context: Context): CenterPopupView(context) {
    var mTips = ""
    override fun getImplLayoutId(): Int {
        return R.layout.layout_model_success_loading
    }

    override fun onCreate() {
        super.onCreate()
        // An empty mTips leaves the text already in the layout unchanged.
        if(mTips.isNotEmpty())
            contentView.findViewById<TextView>(R.id.loadTips).setText(mTips)
    }
}
