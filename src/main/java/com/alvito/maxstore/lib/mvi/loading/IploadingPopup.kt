/*
 * A centred XPopup dialog that only supplies its layout and has no text or behaviour of its own.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.content.Context

import com.alvito.maxstore.lib.mvi.R
import com.lxj.xpopup.core.CenterPopupView

class IploadingPopup(ctx: Context):CenterPopupView(ctx) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_chrysanthemum_loading_popup
    }
}
