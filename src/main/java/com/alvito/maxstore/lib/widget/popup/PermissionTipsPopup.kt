/*
 * Shows a popup positioned at the top of the screen with a title and content taken from a Builder.
 * The Builder's setters return the same Builder so calls can be chained. show() creates the popup
 * and hands it to XPopup, which slides it in from the top and destroys it on dismiss. show() then
 * returns the popup.
 */
package com.alvito.maxstore.lib.widget.popup

import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.lib.widget.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.PopupAnimation

class PermissionTipsPopup(val builder: Builder) : PositionPopupView(builder.ctx) {
    override fun getImplLayoutId() = R.layout.widget_permission_tips_popup

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // Text is read from the Builder when the popup is created, and a null title or content
        // leaves that TextView empty.
        findViewById<TextView>(R.id.tv_title).text = builder.txtTitle
        findViewById<TextView>(R.id.tv_content).text = builder.txtContent
    }

    class Builder(val ctx: Context) {
        internal var txtTitle: String? = null
        internal var txtContent: String? = null
        /**
         * Defaults to true, so an outside tap closes the popup unless the caller turns this off.
         */
        internal var touchOutside: Boolean? = true
        internal var callback: Callback? = null

        fun setTitle(title: String?): Builder {
            txtTitle = title
            return this
        }

        fun setContent(content: String?): Builder {
            txtContent = content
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

        fun show(): PositionPopupView {
            val popup = PermissionTipsPopup(this)
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(touchOutside)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(popup)
                .show()
            // The same instance that XPopup displays is returned, so the caller can dismiss it
            // directly.
            return popup
        }
    }

    interface Callback {
        fun confirm(popup: PositionPopupView)
    }
}
