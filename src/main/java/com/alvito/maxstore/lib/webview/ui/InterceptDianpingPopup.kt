/*
 * Centered popup showing webview_intercept_dianping_popup, with a tv_back view that dismisses it.
 */
package com.alvito.maxstore.lib.webview.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.alvito.maxstore.lib.webview.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor", "StaticFieldLeak")
class InterceptDianpingPopup(ctx: Context) : CenterPopupView(ctx) {


    override fun getImplLayoutId(): Int {
        return R.layout.webview_intercept_dianping_popup
    }


    /**
     * The click handler is attached here because the layout's views only exist after
     * super.onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            dismiss()
        }
    }


}
