/*
 * Centered dialog that offers two choices and reports each one to the caller through
 * Callback.action as a state code, 1 or -1.
 */
package com.alvito.maxstore.mod.mall.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.mod.mall.R
import com.lxj.xpopup.core.CenterPopupView

/**
 *  @Description 准备打开定位弹窗
 * */
class PrepareOpenLocationPopup(
    ctx: Context,
    val call: Callback
) : CenterPopupView(ctx) {

    interface Callback {
        /**
         * @param state 1:同意开启定位 -1:打开城市选择
         * */
        fun action(state: Int, popup: CenterPopupView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.mall_prepare_open_location_popup
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_location).setOnClickListener {
            call.action(1, this)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_select_city).setOnClickListener {
            // Unlike the location button, this handler does not dismiss; the callback receives the
            // popup and must close it itself if needed.
            call.action(-1, this)
        }
    }

}
