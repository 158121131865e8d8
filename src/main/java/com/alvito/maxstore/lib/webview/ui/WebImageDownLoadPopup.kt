/*
 * The popup inflates its layout through getImplLayoutId. onCreate wires the two buttons after the
 * base class has built the content.
 */
package com.alvito.maxstore.lib.webview.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.alvito.maxstore.lib.webview.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom popup offered on a long press on a web image: "save" runs onDownload, then both buttons
 * close the popup.
 */
@SuppressLint("ViewConstructor")
class WebImageDownLoadPopup(ctx: Context, private val onDownload: () -> Unit) : BottomPopupView(ctx) {

    override fun getImplLayoutId(): Int = R.layout.webview_popup_image_download

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_download).setOnClickListener {
            // The popup is dismissed before onDownload runs, so the callback starts with the popup
            // already closing.
            dismiss()
            onDownload.invoke()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
