/*
 * Popup with a single again button; every time it is dismissed, it tells the Callback whether that
 * button closed it.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.setting.R
import com.lxj.xpopup.core.CenterPopupView

class PayPasswordInconsistentPopup(
    ctx: Context,
    val callback : Callback
) : CenterPopupView(ctx) {

    /**
     * Only the again button sets this; any other way of dismissing leaves it false, and that is
     * the value the callback receives.
     */
    private var isAgain  = false

    override fun getImplLayoutId(): Int {
        return R.layout.setting_pay_password_inconsistent_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_again).setOnClickListener {
            isAgain = true
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        callback.again(isAgain)
    }

    interface Callback {
        fun again(isAgain:Boolean)
    }
}
