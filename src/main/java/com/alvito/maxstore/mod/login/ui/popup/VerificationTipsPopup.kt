/*
 * Shows a centered tips popup with a title, content and button label taken verbatim from the
 * constructor. The popup has no callback, and its only button closes it.
 */
package com.alvito.maxstore.mod.login.ui.popup

import android.content.Context

import com.alvito.maxstore.mod.login.R
import com.github.easyview.EasyTextView
import com.lxj.xpopup.core.CenterPopupView

class VerificationTipsPopup constructor(
    ctx: Context,
    private val title: String,
    val content: String,
    private val buttonText: String
) : CenterPopupView(ctx) {
    override fun getImplLayoutId(): Int {
        return R.layout.login_verification_tips_popup
    }

    override fun onCreate() {
        super.onCreate()

        initView()
        initListener()
    }

    /**
     * Texts are set without checks, so an empty argument leaves that view blank.
     */
    private fun initView() {
        findViewById<EasyTextView>(R.id.tv_title).text = title
        findViewById<EasyTextView>(R.id.tv_content).text = content
        findViewById<EasyTextView>(R.id.tv_cancel).text = buttonText
    }

    private fun initListener() {
        // Closing is the only effect; the popup reports nothing back to the caller.
        findViewById<EasyTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
