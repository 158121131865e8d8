/*
 * Builds and shows a centered XPopup dialog with an optional title, scrollable content, a confirm
 * button and an optional cancel button. Callers fill the nested Builder with texts and a callback,
 * then call show. Show hands the builder itself to a new popup, which reads the builder's fields
 * in onCreate to fill its views and wire its buttons. Each button click first notifies the
 * callback and then dismisses the popup. A single touchOutside flag controls both back-press and
 * outside-tap dismissal.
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

class BaseCommonCenterPopup(val builder: Builder) : CenterPopupView(builder.ctx) {

    interface Callback {
        fun cancel(popup: CenterPopupView)
        fun confirm(popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_common_center_dialog
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        // A null or empty title hides the title view instead of showing a blank line.
        findViewById<TextView>(R.id.tv_title).visibility = if (builder.txtTitle.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
        // Lets the content text scroll when it is longer than the view's height in the layout.
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<EasyTextView>(R.id.tv_confirm).text = builder.txtConfirm
        // Null or empty cancel text hides the cancel view, so confirm is the only visible button.
        findViewById<TextView>(R.id.tv_cancel).visibility = if (builder.txtCancel.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<EasyTextView>(R.id.tv_cancel).text = builder.txtCancel
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The callback runs before dismiss. With no callback set, a click only dismisses.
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
         * With the default false, the popup closes neither on back press nor on an outside tap
         * unless setTouchOutside(true) is called.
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
         * Creates a new popup from this builder's values on every call. It returns nothing, so the
         * popup reaches callers only as the callback argument.
         */
        fun show() {
            XPopup.Builder(ctx)
                .dismissOnBackPressed(touchOutside)
                .dismissOnTouchOutside(touchOutside)
                .asCustom(BaseCommonCenterPopup(this))
                .show()
        }
    }
}
