/*
 * Centered confirmation popup: confirming saves a persistent flag, closes the popup and relaunches
 * the app so the next start can read the flag; cancelling only closes it.
 */
package com.alvito.maxstore.ui.popup

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.R
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.lxj.xpopup.core.CenterPopupView

class EnterGrayStatusPopup(ctx: Context) : CenterPopupView(ctx) {

    override fun onCreate() {
        super.onCreate()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Written before the relaunch so the value is already stored when the app starts
            // again.
            MMKVHelper.getInstance().saveBoolean("store_key_save_manual_enter_travel", true)
            dismiss()
            AppUtils.relaunchApp(false)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int  = R.layout.index_enter_gray_status_popup
}
