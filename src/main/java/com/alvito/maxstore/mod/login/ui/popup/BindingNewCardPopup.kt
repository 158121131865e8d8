/*
 * Shows a centered confirm dialog asking the user to bind a new card. A fluent Builder collects
 * the texts and an optional Callback, and the popup reads them when the library calls onCreate.
 * The Builder fills the content, cancel and confirm texts from string resources. It leaves the
 * title empty, so the title view is hidden unless setTitleText supplies a non-empty value. Either
 * button reports to the Callback and then dismisses the popup.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.alvito.maxstore.mod.login.R
import com.lxj.xpopup.core.CenterPopupView

class BindingNewCardPopup constructor(val builder: Builder) : CenterPopupView(builder.context) {
    interface Callback {
        fun cancel()
        fun confirm()
    }

    /**
     * Read once at construction, so calling setCallback on the builder after build() does not
     * reach this popup.
     */
    private val callback: Callback? = builder.callback

    override fun getImplLayoutId(): Int {
        return R.layout.login_binding_new_card_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
        findViewById<TextView>(R.id.tv_cancel).text = builder.txtCancel
        findViewById<TextView>(R.id.tv_bind_new_card).text = builder.txtBindNewCard
        // A null or empty title hides the view; the assignment below still runs but has no visible
        // effect then.
        if (builder.txtTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
    }

    private fun initListener() {
        // The callback runs before dismiss, so the host hears the choice while the popup is still
        // on screen.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callback?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_bind_new_card).setOnClickListener {
            callback?.confirm()
            dismiss()
        }
    }

    class Builder constructor(ctx: Context) {
        internal var context: Context = ctx
        internal var txtTitle: String? = ""
        internal var txtContent: String = ctx.resources.getString(R.string.text_binding_new_card_content)
        internal var txtCancel: String = ctx.resources.getString(R.string.text_cancel)
        internal var txtBindNewCard: String = ctx.resources.getString(R.string.text_bind_new_card)
        internal var callback: Callback? = null


        fun setCallback(c: Callback): Builder {
            this.callback = c
            return this
        }

        fun setContentText(c: String): Builder {
            this.txtContent = c
            return this
        }

        fun setCancelText(c: String): Builder {
            this.txtCancel = c
            return this
        }

        fun setConfirmText(c: String): Builder {
            this.txtBindNewCard = c
            return this
        }

        fun setTitleText(c: String): Builder {
            this.txtTitle = c
            return this
        }

        /**
         * Returns the base popup type; callers show it through the popup library.
         */
        fun build(): CenterPopupView {
            return BindingNewCardPopup(this)
        }
    }
}
