/*
 * Shows a centered XPopup from a fixed layout with no configurable text, offering a confirm
 * button, a cancel button and a close icon. Only confirm reaches the callback, and it does so
 * before dismissing. Cancel and the close icon just dismiss. The Builder's show creates the popup,
 * displays it and returns it.
 */
package com.alvito.maxstore.lib.widget.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.alvito.maxstore.lib.widget.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class MomofudePrivateDomainPopup(val builder: Builder) : CenterPopupView(builder.ctx) {

    interface Callback {
        fun cancel(popup: CenterPopupView)
        fun confirm(popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_private_domain_traffic_popup
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.callback?.confirm(this)
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    class Builder(val ctx: Context) {

        internal var callback: Callback? = null
        /**
         * Defaults to false, so outside taps do not dismiss the popup unless enabled.
         */
        internal var touchOutside: Boolean? = false

        fun setCallback(call: Callback?): Builder {
            this.callback = call
            return this
        }

        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        fun show(): CenterPopupView {
            // apply lets this refer to the new popup, so the instance that is shown is the same
            // one returned.
            return MomofudePrivateDomainPopup(this).apply {
                XPopup.Builder(ctx)
                    .dismissOnTouchOutside(touchOutside)
                    .asCustom(this)
                    .show()
            }
        }
    }
}
