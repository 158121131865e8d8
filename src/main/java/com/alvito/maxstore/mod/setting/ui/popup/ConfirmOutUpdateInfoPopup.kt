/*
 * Shows a centred two-button dialog whose content, cancel and confirm texts come from the Builder.
 * Cancel and confirm default to shared string resources, and the content starts empty.
 * Builder.show() wraps the dialog in XPopup with back-press and outside-touch dismissal turned
 * off. The buttons don't dismiss it themselves, so closing it is left to the Callback, which
 * receives the popup view.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.setting.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ConfirmOutUpdateInfoPopup(val builder : Builder) : CenterPopupView(builder.ctx) {


    override fun getImplLayoutId(): Int {
        return R.layout.setting_confirm_out_update_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_cancel).setText(builder.txtCancel)
        findViewById<TextView>(R.id.tv_confirm).setText(builder.txtConfirm)
        findViewById<TextView>(R.id.tv_content).setText(builder.txtContent)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // State 0 means cancel and 1 means confirm; with no callback set, a tap does nothing.
            builder.call?.doAction(0, this)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.call?.doAction(1, this)
        }
    }

    class Builder(val ctx:Context) {
        var txtContent : String = ""
        var txtCancel : String = ctx.resources.getString(R.string.text_cancel)
        var txtConfirm : String = ctx.resources.getString(R.string.text_confirm)
        var call : Callback? = null

        fun setContent(s : String) : Builder {
            txtContent = s
            return this
        }

        fun setCancel(s : String) : Builder {
            txtCancel = s
            return this
        }

        fun setConfirm(s : String) : Builder {
            txtConfirm = s
            return this
        }

        fun setCallback(c : Callback) : Builder {
            call = c
            return this
        }

        /**
         * Each call creates a new popup from this builder's current values.
         */
        fun show() {
            XPopup.Builder(ctx)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ConfirmOutUpdateInfoPopup(this)).show()
        }
    }

    interface Callback {
        fun doAction(state : Int, popupView: CenterPopupView)
    }

}
