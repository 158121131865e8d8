/*
 * Shows a centred dialog whose title, body and single button text are passed to the constructor.
 * onCreate fills the three EasyTextViews and then makes the button close the dialog.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import com.alvito.maxstore.mod.setting.R
import com.github.easyview.EasyTextView
import com.lxj.xpopup.core.CenterPopupView

class VerificationTipsPopup(
    ctx: Context,
    private val title: String,
    val content: String,
    private val buttonText: String,
) : CenterPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.setting_verification_tips_popup
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        val tvTitle = findViewById<EasyTextView>(R.id.tv_title)
        tvTitle.setText(title)

        val tvContent = findViewById<EasyTextView>(R.id.tv_content)
        tvContent.setText(content)

        // tv_cancel is the only button. Its label comes from buttonText, and as wired in
        // initListener a tap just dismisses.
        val tvCancel = findViewById<EasyTextView>(R.id.tv_cancel)
        tvCancel.setText(buttonText)
    }

    private fun initListener() {
        val tvCancel = findViewById<EasyTextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

}
