/*
 * Shows a bottom sheet with an optional title and scrollable content text, closed through an icon
 * that reports a cancel to the caller. The Builder stores the texts, the callback and the
 * outside-touch flag, and show() wraps a new popup around it. onCreate then copies the Builder's
 * title and content into the layout's views and wires the close icon.
 */
package com.alvito.maxstore.mod.category.popup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alvito.maxstore.mod.category.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class VirtualNotificationPopup(val builder: Builder) :
    BottomPopupView(builder.ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.virtual_notification_dialog
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    /**
     * 初始化
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).visibility =
            if (builder.txtTitle.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
        // ScrollingMovementMethod lets content longer than the view's visible area be scrolled
        // inside the TextView when the layout limits its height.
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // cancel receives this popup while it is still showing, because dismiss() is called
            // only after the callback returns.
            builder.callback?.cancel(this)
            dismiss()
        }
    }

    class Builder(val ctx: Context) {

        internal var callback: Callback? = null
        internal var txtTitle: String? = null
        internal var txtContent: String? = null
        internal var txtConfirm: String? = null
        internal var txtCancel: String? = null
        /**
         * Defaults to false, so unlike the category popups a touch outside does not close this
         * sheet unless setTouchOutside(true) is called.
         */
        internal var touchOutside: Boolean? = false

        fun setTitle(content: String?): Builder {
            this.txtTitle = content
            return this
        }

        fun setContent(content: String?): Builder {
            this.txtContent = content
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
            callback = call
            return this
        }

        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        fun show(): BottomPopupView {
            val bottomPopup = VirtualNotificationPopup(this)
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(touchOutside)
                .asCustom(bottomPopup).show()
            return bottomPopup
        }
    }

    interface Callback {
        fun confirm(dialog: BottomPopupView)

        fun cancel(dialog: BottomPopupView)
    }
}
