/*
 * Centered confirm-or-cancel dialog whose title, button texts, callback and outside-touch
 * behaviour are gathered in its Builder. Builder.show creates the popup, shows it through XPopup
 * and returns it so the caller can keep a handle. In onCreate the texts are read from the builder
 * into the views, and then the three click handlers are attached.
 */
package com.alvito.maxstore.mod.mall.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.mall.R
import com.github.easyview.EasyImageView
import com.github.easyview.EasyTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class UrBanBubbleOptimizationPopup(
    val builder: Builder
) : CenterPopupView(builder.ctx) {

    interface Callback {
        fun confirm(popup: CenterPopupView)
        fun cancel(popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.main_urban_bubble_optimization_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        // Texts are read from the builder when the popup is created, so whatever the setters last
        // stored before that point is what appears.
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
        findViewById<EasyTextView>(R.id.tv_confirm).text = builder.txtConfirm
        findViewById<EasyTextView>(R.id.tv_cancel).text = builder.txtCancel
    }

    private fun initListener() {
        // Cancel and the close icon both report cancel; each handler calls the callback before
        // dismissing, and with no callback set a tap only closes the dialog.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            builder.callback?.cancel(this)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.callback?.confirm(this)
            dismiss()
        }
        findViewById<EasyImageView>(R.id.easy_iv_close).setOnClickListener {
            builder.callback?.cancel(this)
            dismiss()
        }
    }

    class Builder(val ctx: Context) {
        internal var txtTitle: String? = null
        internal var txtConfirm: String? = null
        internal var txtCancel: String? = null
        internal var callback: Callback? = null
        /**
         * Defaults to false, so a tap outside does not close the dialog unless setTouchOutside
         * changes it.
         */
        internal var touchOutside: Boolean? = false

        fun setTitle(content: String?): Builder {
            this.txtTitle = content
            return this
        }

        fun setConfirm(content: String?): Builder {
            this.txtConfirm = content
            return this
        }

        fun setCancel(content: String?): Builder {
            this.txtCancel = content
            return this
        }

        fun setCallback(call: Callback?): Builder {
            this.callback = call
            return this
        }

        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        /**
         * Each call makes a new popup bound to this builder, so one builder can show several
         * dialogs with the same settings.
         */
        fun show(): CenterPopupView {
            val popup = UrBanBubbleOptimizationPopup(this)
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(touchOutside)
                .asCustom(popup)
                .show()
            return popup
        }
    }
}
