/*
 * Closes the SKU bottom popup on a throttled click: it tells the builder's callback the popup was
 * cancelled, records the close tracking element unless the builder is marked isFromVirtual, and
 * then dismisses the popup.
 */
package com.alvito.maxstore.lib.sku.popup

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 关闭弹框的点击
 **/
class FindSkuCloseClickListener(
    private var thisSingleClick: View,
    private var time: Long,
    private var popup: FindSkuListAndTagsBottomPopupView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        // The click passes if more than time ms have passed since this view's stored last click,
        // or always if the view is Checkable; e.g. time 500, last 1000 and now 1400 give 400, so
        // the click is ignored.
        if (currentClickTime - ClickTimeUtils.getLastClickTime(thisSingleClick) > time || thisSingleClick is Checkable) {
            ClickTimeUtils.setLastClickTime(thisSingleClick, currentClickTime)
            (thisSingleClick as ImageView).apply {
                popup.builder.callback?.cancel(popup)
                if (!popup.builder.isFromVirtual) {
                    popup.updateElementClick(TrackingNames.Elements.close_l9cLBls)
                }
                popup.dismiss()
            }
        }
    }
}
