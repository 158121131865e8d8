/*
 * Centred confirm and cancel dialog set up through its nested Builder, which holds the context,
 * the callback and the content and button texts. build() only constructs the popup, and the caller
 * has to show it, for example through XPopup. Either button notifies the Callback and then
 * dismisses the popup.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.setting.R
import com.lxj.xpopup.core.CenterPopupView

class LoginOutConfirmPopup(val builder: Builder) : CenterPopupView(builder.context) {

    /**
     * Read once when the popup is constructed, so calling setCallback on the builder after build()
     * has no effect on this instance.
     */
    private val callback: Callback? = builder.callback

    class Builder(ctx: Context) {
        internal var context: Context
        internal var callback: Callback? = null
        internal var txtContent: String = ""
        /**
         * These defaults come from shared string resources; the content stays empty until
         * setContentText is called.
         */
        internal var txtCancel: String = ctx.resources.getString(R.string.text_cancel)
        internal var txtConfirm: String = ctx.resources.getString(R.string.text_confirm)

        init {
            context = ctx
        }

        fun setCallback(c: Callback): Builder {
            callback = c
            return this
        }

        fun setContentText(c: String): Builder {
            txtContent = c
            return this
        }

        fun setCancelText(c: String): Builder {
            txtCancel = c
            return this
        }

        fun setConfirmText(c: String): Builder {
            txtConfirm = c
            return this
        }

        fun build(): CenterPopupView {
            return LoginOutConfirmPopup(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.setting_login_out_confirm_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        // The texts are read from the builder when the popup is created, not when build() runs, so
        // builder changes made in between still show.
        findViewById<TextView>(R.id.tv_content).setText(builder.txtContent)
        findViewById<TextView>(R.id.tv_cancel).setText(builder.txtCancel)
        findViewById<TextView>(R.id.tv_confirm).setText(builder.txtConfirm)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callback?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            callback?.confirm()
            dismiss()
        }
    }

    interface Callback {
        fun cancel()
        fun confirm()
    }
}
