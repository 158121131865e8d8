/*
 * Builds and shows a centered XPopup dialog with an optional title, scrollable content, a confirm
 * button and an optional cancel button. The nested Builder collects texts, a callback and a
 * touch-outside flag. Show passes the builder to a new popup, which reads those fields in onCreate
 * to fill its views and attach click handlers. Clicking either button calls the matching callback
 * method and then dismisses. Show returns the popup, so callers can also dismiss it themselves.
 */
package com.alvito.maxstore.lib.widget.popup

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.alvito.maxstore.lib.widget.R
import com.github.easyview.EasyTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class BaseCommonPopup(val builder: Builder) : CenterPopupView(builder.ctx) {

    interface Callback {
        fun cancel(popup: CenterPopupView)
        fun confirm(popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_common_dialog
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        // Hides the title view when the title is null or empty, for example when setTitle was
        // never called.
        findViewById<TextView>(R.id.tv_title).visibility = if (builder.txtTitle.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
        // Makes content longer than the view's height in the layout scroll inside the text view.
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<EasyTextView>(R.id.tv_confirm).text = builder.txtConfirm
        // A null or empty cancel text removes the cancel view, leaving only confirm.
        findViewById<TextView>(R.id.tv_cancel).visibility = if (builder.txtCancel.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<EasyTextView>(R.id.tv_cancel).text = builder.txtCancel
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The callback fires before dismiss. Without a callback the click simply closes the
            // popup.
            builder.callback?.cancel(this)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.callback?.confirm(this)
            dismiss()
        }
    }

    class Builder(val ctx: Context) {

        internal var txtTitle: String? = null
        internal var txtContent: String? = null
        internal var txtConfirm: String? = null
        internal var txtCancel: String? = null
        internal var callback: Callback? = null
        /**
         * Only outside-tap dismissal follows this flag. Back-press handling is left to XPopup's
         * own setting.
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
            this.callback = call
            return this
        }

        fun setTouchOutside(touchOutside: Boolean?): Builder {
            this.touchOutside = touchOutside
            return this
        }

        /**
         * Builds the popup first so the same instance can be shown and returned.
         */
        fun show(): CenterPopupView {
            val popupView = BaseCommonPopup(this)
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(touchOutside)
                .asCustom(popupView)
                .show()
            // The returned instance is the one displayed, so calling dismiss on it closes this
            // dialog.
            return popupView
        }
    }
}
