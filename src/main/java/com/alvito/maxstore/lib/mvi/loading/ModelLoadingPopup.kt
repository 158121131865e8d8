/*
 * A centred XPopup loading dialog that shows mTips, which must be set before the popup is created.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.lib.mvi.R
import com.lxj.xpopup.core.CenterPopupView

class ModelLoadingPopup(context: Context):CenterPopupView(context) {
    var mTips = ""
    override fun getImplLayoutId(): Int {
        return R.layout.layout_model_loading
    }

    override fun onCreate() {
        super.onCreate()
        // Unlike the success and failure popups, this sets the text even when mTips is empty,
        // which blanks the tip line.
        contentView.findViewById<TextView>(R.id.loadTips).setText(mTips)
    }
}
