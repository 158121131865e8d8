/*
 * Opens an image viewer for the SKU popup's goods image on click, using the same per-view debounce
 * from ClickTimeUtils as the other popup listeners.
 */
package com.alvito.maxstore.lib.sku.popup

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.github.easyview.EasyImageView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

internal class PreviewImageClickListener(private val target: View, private val time: Long, private val popup: FindSkuListAndTagsBottomPopupView2) : View.OnClickListener {

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ClickTimeUtils.getLastClickTime(target) > time || target is Checkable) {
            ClickTimeUtils.setLastClickTime(target, currentClickTime)
            (target as EasyImageView)
            // The viewer is built on the builder's context, starts from ivGoodsImg and loads
            // currentBean's imgUrl with a Glide-based loader, with the save button hidden. A null
            // currentBean passes a null URL.
            XPopup.Builder(popup.builder.ctx)
                .asImageViewer(popup.ivGoodsImg as ImageView?, popup.currentBean?.imgUrl, SmartGlideImageLoader())
                .isShowSaveButton(false)
                .show()
        }
    }

}
