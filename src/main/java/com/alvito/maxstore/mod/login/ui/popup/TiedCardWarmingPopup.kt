/*
 * Shows a caller-supplied error message in a centered popup whose single button only closes it.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.mod.login.R
import com.lxj.xpopup.core.CenterPopupView

class TiedCardWarmingPopup constructor(ctx: Context, val errMsg: String) : CenterPopupView(ctx) {
    override fun getImplLayoutId(): Int {
        return R.layout.login_tied_card_warming_popup
    }

    /**
     * The message is applied in onCreate, after super.onCreate, rather than in the constructor.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = errMsg
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

}
