/*
 * Describes LoadSir's timeout page; LoadingMviActivity registers it and shows it when its
 * 30-second timer fires.
 */
package com.alvito.maxstore.lib.mvi.loadsir

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvito.maxstore.lib.mvi.R
import com.kingja.loadsir.callback.Callback

/**
 * loadsir超时错误页
 */
class TimeoutCallBack : Callback() {

    override fun onCreateView(): Int {
        return R.layout.widget_loadsir_timeout_layout
    }

    /**
     * Runs when LoadSir attaches this page; it looks up the image, message and refresh views in
     * the inflated layout.
     */
    override fun onAttach(context: Context, view: View) {
        super.onAttach(context, view)
        val imgError = view.findViewById<ImageView>(R.id.img)
        val tv_error = view.findViewById<TextView>(R.id.tv_error)
        val loadRefresh = view.findViewById<TextView>(R.id.error_refresh)
    }
}
