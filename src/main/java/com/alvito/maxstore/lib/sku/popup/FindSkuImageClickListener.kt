/*
 * Opens an image viewer for the goods image on a throttled click, building an XPopup viewer from
 * the popup's builder context.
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

/**
 * 点击商品图片的
 **/
class FindSkuImageClickListener(
    private var thisSingleClick: View,
    private var time: Long,
    private var popup: FindSkuListAndTagsBottomPopupView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ClickTimeUtils.getLastClickTime(thisSingleClick) > time || thisSingleClick is Checkable) {
            // The stored time is updated before the viewer opens, so a second tap while it opens
            // is throttled.
            ClickTimeUtils.setLastClickTime(thisSingleClick, currentClickTime)
            (thisSingleClick as EasyImageView).apply {
                // The viewer is anchored to ivGoodsImg and loads currentBean?.imgUrl through
                // SmartGlideImageLoader, with the save button hidden; with no current bean, the
                // URL passed is null.
                XPopup.Builder(popup.builder.ctx)
                    .asImageViewer(
                        popup.ivGoodsImg as ImageView?,
                        popup.currentBean?.imgUrl,
                        SmartGlideImageLoader()
                    )
                    .isShowSaveButton(false)
                    .show()
            }
        }
    }
}
