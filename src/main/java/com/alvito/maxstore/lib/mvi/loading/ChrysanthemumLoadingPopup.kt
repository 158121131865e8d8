/*
 * Same chrysanthemum loading layout, shown as an XPopup CenterPopupView that inflates this layout
 * ID.
 */
package com.alvito.maxstore.lib.mvi.loading

import android.content.Context
import com.alvito.maxstore.lib.mvi.R
import com.lxj.xpopup.core.CenterPopupView

class ChrysanthemumLoadingPopup(ctx: Context) : CenterPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_chrysanthemum_loading_popup
    }
}
