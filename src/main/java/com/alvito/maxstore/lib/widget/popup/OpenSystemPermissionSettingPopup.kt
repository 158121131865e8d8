/*
 * Shows a centered XPopup whose content text comes from the Builder, with confirm and cancel
 * buttons routed to a callback. Neither click dismisses the popup. The callback receives the popup
 * and must close it itself, and with no callback the buttons do nothing.
 */
package com.alvito.maxstore.lib.widget.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.lib.widget.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class OpenSystemPermissionSettingPopup(val builder: Builder) : CenterPopupView(builder.ctx) {

    interface Callback {
        fun cancel(popup: CenterPopupView)
        fun confirm(popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_open_permission_setting_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // Null content leaves the layout's text view empty.
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            builder.callback?.cancel(this)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.callback?.confirm(this)
        }
    }

    class Builder(val ctx: Context) {

        internal var txtContent: String? = null
        internal var callback: Callback? = null

        fun setContent(content: String?): Builder {
            this.txtContent = content
            return this
        }

        fun setCallback(call: Callback?): Builder {
            this.callback = call
            return this
        }

        /**
         * No dismiss options are set, so XPopup's defaults apply. No handle to the popup is
         * returned.
         */
        fun show() {
            XPopup.Builder(ctx)
                .asCustom(OpenSystemPermissionSettingPopup(this))
                .show()
        }
    }
}
