/*
 * A centered popup whose layout holds a go-to-settings button; tapping it runs the caller's
 * callback and then dismisses the popup.
 */
package com.alvito.maxstore.lib.citypicker.ui

import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.lib.citypicker.R
import com.lxj.xpopup.core.CenterPopupView

class OpenDetailSettingPopup(ctx: Context, val call: Callback) : CenterPopupView(ctx) {

    override fun getImplLayoutId(): Int {
        return R.layout.city_cp_open_detail_setting_popup
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss, so the caller acts while the popup is still shown.
        findViewById<TextView>(R.id.tv_go_setting).setOnClickListener {
            call.onCall()
            dismiss()
        }
    }

    interface Callback {
        fun onCall()
    }

}
