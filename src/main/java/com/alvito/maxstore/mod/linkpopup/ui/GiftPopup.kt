/*
 * Shows a centered gift popup with a URL-loaded top image that closes only through its close
 * button. showPopup stores GiftPopupBean data on this instance and shows the passed popup through
 * XPopup; onCreate binds the views from that data, and onDismiss notifies the dismiss callback.
 */
package com.alvito.maxstore.mod.linkpopup.ui

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.renronor.ane.lib.linkpopup.popup.IPopup
import com.alvito.maxstore.mod.linkpopup.R
import com.alvito.maxstore.mod.linkpopup.bean.GiftPopupBean
import com.lxj.xpopup.XPopup

import pl.droidsonroids.gif.GifImageView

class GiftPopup(ctx: Context) : LinkCenterPopupView<GiftPopupBean>(ctx) {

    override fun getImplLayoutId(): Int = R.layout.lkpop_gift_popup

    override fun onCreate() {
        super.onCreate()
        setViewData()
    }

    private fun setViewData() {
        val topImage = findViewById<GifImageView>(R.id.top_image)
        // With a null or empty URL nothing is loaded and the layout's own image stays.
        if (!mData?.giftBoxUrl.isNullOrEmpty()) {
            Glide.with(context).load(mData?.giftBoxUrl).into(topImage)
        }

        findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun showPopup(ctx: Context, popup: IPopup<*>, data: Any) {
        // Other data types return silently: nothing is shown and the dismiss callback is not
        // called.
        if (data !is GiftPopupBean) return

        setData(data)

        if (popup is GiftPopup) {
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }

    override fun dismissPopup() {
        dismiss()
    }

    override fun setData(data: GiftPopupBean) {
        mData = data
    }

    override fun onDismiss() {
        super.onDismiss()
        mDismissCallback?.dismiss()
    }
}
